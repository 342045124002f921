/*
 * Fetches a TransportadorAgregado, through FinderFrame when no identifier is given or by primary
 * key otherwise, and turns an empty result into a not-found exception.
 */
package mentor.utilities.transportadoragregado;

import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TransportadorAgregadoUtilities {

    private static Logger logger = Logger.getLogger(TransportadorAgregadoUtilities.class);

    /**
     * A null result from either path raises TransportadorAgregadoNotFoundException, so a normal
     * return never yields null.
     */
    public static TransportadorAgregado findTransportadorAgregado(Long identificadorTransportadorAgregado) throws TransportadorAgregadoNotFoundException, ExceptionService {
        TransportadorAgregado transportadorAgregado = null;

        try {
            if (identificadorTransportadorAgregado == null) {
                transportadorAgregado = (TransportadorAgregado) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
            } else {
                transportadorAgregado = (TransportadorAgregado) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), identificadorTransportadorAgregado);
            }

            if (transportadorAgregado == null) {
                throw new TransportadorAgregadoNotFoundException("Transportador Agregado inexistente!");
            }

        } catch (ExceptionService ex) {
            // The original exception is logged with its class as the message, then replaced by one
            // carrying a fixed text.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Transportador Agregado!");
        }

        return transportadorAgregado;
    }
}
