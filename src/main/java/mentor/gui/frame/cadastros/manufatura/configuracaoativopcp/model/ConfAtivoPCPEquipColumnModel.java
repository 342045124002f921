/*
 * Declares the three columns, indexes 0 to 2, titled Id., Código and Equipamento, that
 * ConfAtivoPCPEquipTableModel fills with identifier, code and name.
 */
package mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Equipment linked to the PCP asset configuration.
 */
public class ConfAtivoPCPEquipColumnModel extends StandardColumnModel {

    public ConfAtivoPCPEquipColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Equipamento"));
    }
}
