/*
 * Checks a product picked in the finder panel and tells the user with a dialog when it refuses
 * one.
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import com.touchcomp.basementor.model.vo.Produto;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

/**
 * Refuses an inactive product; an empty selection passes.
 */
class ProdutoValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        Produto produto = (Produto) o;
        // Only ativo equal to 0 is refused. A null ativo passes, and so does any non-zero value
        // such as 1 or 2.
        if (produto == null || produto.getAtivo() == null || produto.getAtivo() != 0) {
            return true;
        }
        DialogsHelper.showInfo("Produto com o identificador " + produto.getIdentificador() + " inativo.");
        return false;
    }
}
