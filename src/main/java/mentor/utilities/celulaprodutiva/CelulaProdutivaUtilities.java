/*
 * Resolves a CelulaProdutiva by primary key, or through FinderFrame.findOne when no key is given,
 * and either returns a non-null result or throws.
 */
package mentor.utilities.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.celulaprodutiva.exceptions.CelulaProdutivaNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CelulaProdutivaUtilities {

    private static Logger logger = Logger.getLogger(CelulaProdutivaUtilities.class);

    public static CelulaProdutiva findCelulaProdutiva(Long identificadorCelulaProdutiva) throws CelulaProdutivaNotFoundException, ExceptionService {
        CelulaProdutiva celulaProdutiva = null;
        try {
            if (identificadorCelulaProdutiva == null) {
                celulaProdutiva = (CelulaProdutiva) FinderFrame.findOne(DAOFactory.getInstance().getDAOCelulaProdutiva());
            } else {
                celulaProdutiva = (CelulaProdutiva) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCelulaProdutiva(), identificadorCelulaProdutiva);
            }
            // A null result from either path, including the finder, raises
            // CelulaProdutivaNotFoundException.
            if (celulaProdutiva == null) {
                throw new CelulaProdutivaNotFoundException("Celula Produtiva Inexistente");
            }
            return celulaProdutiva;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Celulas Produtivas");
        }
    }
}
