package mentor.gui.frame.rh.sesmt.cat.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Body parts struck in the work accident, with their side.
 */
public class ParteAtingidaColumnModel extends StandardColumnModel {

    public ParteAtingidaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Parte Atingida"));
        addColumn(criaColuna(2, 15, true, "Lateralidade"));
    }
}
