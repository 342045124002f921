/*
 * Defines three headed columns, code, product and service life in days, mapped to model columns 0,
 * 1 and 2.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.equipamentomodel;

import mentor.gui.components.table.StandardColumnModel;

public class EquipamentoColumnModel extends StandardColumnModel {

    public EquipamentoColumnModel() {
        this.addColumn(criaColuna(0, 10, true, "Código"));
        this.addColumn(criaColuna(1, 20, true, "Produto"));
        this.addColumn(criaColuna(2, 20, true, "Vida útil (dias)"));
    }

}
