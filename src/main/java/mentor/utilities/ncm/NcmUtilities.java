/*
 * Looks up Ncm records through the shared DAO factory and Service helpers, either by primary key
 * or by the "codigo" field. A lookup that runs and finds nothing raises ExceptionNotFound instead
 * of returning null.
 */
package mentor.utilities.ncm;

import com.touchcomp.basementor.model.vo.Ncm;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class NcmUtilities {
    
    private static Logger logger = Logger.getLogger(NcmUtilities.class);

    /**
     * A null codigo returns null with no query and no exception. A non-null key with no matching
     * row throws ExceptionNotFound. ExceptionService is logged and then rethrown unchanged.
     */
    public static Ncm findNcm(Long codigo) throws ExceptionService, ExceptionNotFound {
        Ncm localNcm = null;
        boolean showMessage = false;
        try {
            if (codigo == null) {
                localNcm = null;
            } else {
                localNcm = (Ncm) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONcm(), codigo);
                // The flag records that a query actually ran, so the not-found check below fires
                // only for a non-null key.
                showMessage = true;
            }

            if ((localNcm == null) && showMessage) {
                throw new ExceptionNotFound("Ncm Inexistente!");
            }

            return localNcm;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }
    }

    public static Ncm findNcmByCodigo(String codigo) throws ExceptionService, ExceptionNotFound {
        List<Ncm> ncms = (List<Ncm>) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAONcm(), "codigo", codigo, 0, null, true);
        // When several rows share the code, only the first element of the returned list is used.
        if (ncms.isEmpty()) {
            throw new ExceptionNotFound("Centro de Custo não encontrado.");
        }
        return ncms.get(0);
    }
}
