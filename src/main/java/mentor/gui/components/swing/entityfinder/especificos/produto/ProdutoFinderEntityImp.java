/*
 * Looks up products for the finder panel. A typed code is resolved by
 * ProdutoUtilities.findProduto, while the search window goes through FinderFrame, whose variant is
 * chosen by fixedRestrictions.
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * The code typed is the product's identifier or its auxiliary code, as the billing options say.
 */
class ProdutoFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        try {
            // Only the text of id is used; base and restrictions do not narrow this lookup, and id
            // must not be null.
            return ProdutoUtilities.findProduto(id.toString());
        } catch (ProdutoNotFoundException | ProdutoNotActiveException ex) {
            // A product that is not found and one that is not active both end in an error dialog
            // and a null result.
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        // A null fixedRestrictions counts as false. Only true takes findOneWithouFixedRest; null
        // and false both take findOne.
        if (fixedRestrictions != null && fixedRestrictions) {
            return FinderFrame.findOneWithouFixedRest(base, restrictions);
        }
        return FinderFrame.findOne(base, restrictions);
    }
}
