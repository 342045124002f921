package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;

/**
 * The account plan search under the names its older screens use.
 */
public class PlanoContaFindPanel extends PlanoContaSearchFrame {

    public PlanoConta getPlanoConta() {
        return (PlanoConta) getCurrentObject();
    }

    public void setPlanoConta(PlanoConta planoConta) {
        setCurrentObject(planoConta);
    }

    public void planoContaToScreen() {
        currentObjectToScreen();
    }
}
