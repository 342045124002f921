/*
 * Lets a supplier billing unit be selected only when its supplier's person record has ativo equal
 * to 1; otherwise it shows an info dialog and returns false. A null selection counts as valid.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class UnidadeFatFornecedorValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {

        UnidadeFatFornecedor unidadeFatfornecedor = (UnidadeFatFornecedor) o;
        if (unidadeFatfornecedor == null) {
            return true;
        }
        if ((unidadeFatfornecedor.getFornecedor().getPessoa().getAtivo() != null)
                && (unidadeFatfornecedor.getFornecedor().getPessoa().getAtivo() == 1)) {
            return true;
        }
        DialogsHelper.showInfo("Fornecedor inativo!");
        return false;
    }
}
