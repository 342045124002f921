/*
 * Looks up Cbo records by primary key or by code string; the key lookup raises not-found for an
 * unknown key and passes the result through Service.initialize before returning it.
 */
package mentor.utilities.cbo;

import com.touchcomp.basementor.model.vo.Cbo;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.CboDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CboUtilities {

    private static Logger logger = Logger.getLogger(CboUtilities.class);

    public static Cbo findCbo(Long codigo) throws ExceptionService, ExceptionNotFound {
        Cbo cbo = null;
        boolean showMessage = false;
        try {
            if (codigo == null) {
                // A null key skips the lookup and returns null, with no not-found error.
                cbo = null;
            } else {
                cbo = (Cbo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCboDAO(), codigo);
                showMessage = true;
            }
            if ((cbo == null) && (showMessage)) {
                throw new ExceptionNotFound("Cbo Inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }
        try {
            // Initialization runs even when cbo is null; its failure is only logged, so the
            // looked-up entity is still returned.
            Service.initialize(DAOFactory.getInstance().getCboDAO(), cbo, 2);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return cbo;
    }

    public static List findCboByCodigo(String codigo) throws ExceptionService, ExceptionNotFound {
        // A new CboDAO is created on each call rather than taken from DAOFactory.
        CboDAO dao = new CboDAO();
        return dao.findCboByCodigo(codigo);
    }
}
