/*
 * Looks up a Fabricante and initializes it through Service before returning it. With no
 * identifier, the user picks one in a finder window; otherwise it is loaded by primary key. A null
 * result raises FabricanteNotFoundException.
 */
package mentor.utilities.fabricante;

import com.touchcomp.basementor.model.vo.Fabricante;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.fabricante.exceptions.FabricanteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class FabricanteUtilities {
    
    private static Logger logger = Logger.getLogger(FabricanteUtilities.class);
    
    /**
     * A null identificadorFabricante means the user must choose. A failing ExceptionService from
     * the lookup or initialization is logged and replaced by a new ExceptionService carrying only
     * a fixed message, so the original cause survives only in the log.
     */
    public static Fabricante findFabricante(Long identificadorFabricante) throws FabricanteNotFoundException, ExceptionService {
        Fabricante fabricante = null;
        try {
            if (identificadorFabricante == null) {
                fabricante = (Fabricante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFabricante());
            } else {
                fabricante = (Fabricante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFabricante(), identificadorFabricante);
            }
            // This covers both a cancelled finder selection and a key with no matching row.
            if (fabricante == null) {
                throw new FabricanteNotFoundException("Instituicao Financeira inexistente!");
            }
            // The final argument 1 is passed as given to Service.initialize. The entity is
            // initialized before it is returned to the caller.
            Service.initialize(CoreDAOFactory.getInstance().getDAOFabricante(), fabricante, 1);
            return fabricante;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Instituição Financeira!");
        }
    }
    
}
