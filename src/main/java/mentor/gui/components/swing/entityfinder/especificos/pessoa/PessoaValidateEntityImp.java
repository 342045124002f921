package mentor.gui.components.swing.entityfinder.especificos.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

/**
 * Refuses an inactive person; a null "ativo" counts as inactive, an empty selection passes.
 */
class PessoaValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        Pessoa pessoa = (Pessoa) o;
        if (pessoa == null) {
            return true;
        }
        if (pessoa.getAtivo() != null && pessoa.getAtivo() == 1) {
            return true;
        }
        DialogsHelper.showInfo("Pessoa inativa!");
        return false;
    }
}
