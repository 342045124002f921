/*
 * Looks up chart-of-accounts entries for the finder panel. A typed code goes to
 * PlanoContaUtilities, and the search-window path opens FinderFrame over the given DAO and
 * restrictions.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * The code typed is the account's reduzida (zeros to the left up to 5 digits).
 */
class PlanoContaFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        try {
            // The DAO, the restrictions and fixedRestrictions play no part here. id must not be
            // null, since toString is called on it.
            return PlanoContaUtilities.findPlanoConta(id.toString());
        } catch (ContaNotFoundException ex) {
            // A missing account becomes an error dialog and a null result instead of an exception
            // reaching the caller.
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        // fixedRestrictions is ignored, so the window always opens through findOne.
        return FinderFrame.findOne(base, restrictions);
    }
}
