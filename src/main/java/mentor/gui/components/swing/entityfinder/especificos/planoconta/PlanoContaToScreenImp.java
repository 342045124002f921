/*
 * Gives the labels and texts the finder panel shows for a PlanoConta.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.gui.components.swing.entityfinder.ObjectToScreenImp;

/**
 * Shows the account by its reduzida, with its code and description.
 */
class PlanoContaToScreenImp extends ObjectToScreenImp {

    @Override
    public String getLabelIdString(Class entity) {
        return "Reduzida";
    }

    @Override
    public String getLabelNameEntityString(Class entity) {
        return "Plano de Contas";
    }

    @Override
    public String getIdString(Object o) {
        return ((PlanoConta) o).getReduzida();
    }

    @Override
    public String getNameString(Object o) {
        PlanoConta p = (PlanoConta) o;
        // Concatenation turns a null code or description into the text "null"; code 1.1 with
        // description Caixa gives "1.1 - Caixa".
        return p.getCodigo() + " - " + p.getDescricao();
    }
}
