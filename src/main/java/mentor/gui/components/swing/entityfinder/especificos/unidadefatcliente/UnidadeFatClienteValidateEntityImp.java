/*
 * Accepts a selected client billing unit and shows an info dialog when the client's person record
 * is not marked active. Every path returns true, so the check never rejects, and a null selection
 * passes silently.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class UnidadeFatClienteValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) o;
        if (unidadeFatCliente == null) {
            return true;
        }

        // Cliente inativo apenas gera aviso, a unidade continua valida
        if ((unidadeFatCliente.getCliente().getPessoa().getAtivo() == null) || (unidadeFatCliente.getCliente().getPessoa().getAtivo() != 1)) {
            DialogsHelper.showInfo("Cliente inativo!");
        }
        return true;
    }
}
