/*
 * Defines three grid columns (id, function and CBO) at model indexes 0 to 2, which
 * FuncaoTableModel fills.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.funcaomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Functions.
 */
public class FuncaoColumnModel extends StandardColumnModel {

    public FuncaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Função"));
        addColumn(criaColuna(2, 15, true, "CBO"));
    }
}
