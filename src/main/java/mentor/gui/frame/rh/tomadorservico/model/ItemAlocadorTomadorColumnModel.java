/*
 * Declares the three columns shown for each service-taker item (identifier, collaborator and
 * period), in the index order that ItemAlocadorTomadorTableModel serves its values.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Payroll movements allotted to the service taker.
 */
public class ItemAlocadorTomadorColumnModel extends StandardColumnModel {

    public ItemAlocadorTomadorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 12, true, "Período"));
    }
}
