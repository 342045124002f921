/*
 * Rejects an account whose marca is 0 with an info message. A null entity or any other marca
 * passes.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;

class PlanoContaValidateEntityImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object o, Object source) {
        //Rejeita plano de conta sintético.
        PlanoConta p = (PlanoConta) o;
        // A null entity passes, so an empty field is not blocked.
        if (p == null) {
            return true;
        } else {
            if (p.getMarca().intValue() == 0) {
                DialogsHelper.showInfo("Plano Conta sintético.");
                return false;
            }
            return true;
        }
    }
}
