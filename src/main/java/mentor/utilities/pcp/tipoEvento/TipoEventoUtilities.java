/*
 * Looks up a TipoEvento by primary key, or through FinderFrame.findOne when no key is given. Any
 * lookup error is logged and replaced by an ExceptionService. An empty result raises
 * TipoEventoNotFoundException, so callers get either a TipoEvento or an exception.
 */
package mentor.utilities.pcp.tipoEvento;

import com.touchcomp.basementor.model.vo.TipoEvento;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.pcp.tipoEvento.exceptions.TipoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TipoEventoUtilities {

    private static Logger logger = Logger.getLogger(TipoEventoUtilities.class);

    public static TipoEvento findTipoEvento(Long identificadorTipoEvento) throws TipoEventoNotFoundException, ExceptionService {
        TipoEvento tipoEvento = null;

        try {
            if (identificadorTipoEvento == null) {
                tipoEvento = (TipoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoEventoDAO());
            } else {
                tipoEvento = (TipoEvento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTipoEventoDAO(), identificadorTipoEvento);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);

            throw new ExceptionService("Erro ao pesquisar Tipo de Evento");
        }

        // Both a key that matches no row and an empty finder result end here, so a null is never
        // returned.
        if (tipoEvento == null) {
            throw new TipoEventoNotFoundException("Tipo de Evento Inexistente");
        }

        return tipoEvento;
    }
}
