package mentor.gui.frame.businessintelligence.sincronizabi.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * BIs returned by the repository for synchronization: the BI, the action to take and the
 * reason for inactivation.
 */
public class SincBIColumnModel extends StandardColumnModel {

    public SincBIColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. BI"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Ação"));
        addColumn(criaColuna(3, 40, true, "Motivo Inativação"));
    }
}
