/*
 * Declares five columns for the invoice table with model indices 0 to 4 (id, number, series,
 * status, emission), matching NotasObservacoesTableModel.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotasObservacoesColumnModel extends StandardColumnModel {

    public NotasObservacoesColumnModel() {
        addColumn(this.criaColuna(0, 10, true, "Id."));
        addColumn(this.criaColuna(1, 10, true, "Nr Nota"));
        addColumn(this.criaColuna(2, 10, true, "Serie"));
        addColumn(this.criaColuna(3, 10, true, "Status"));
        addColumn(this.criaColuna(4, 10, true, "Hora Emissão"));
    }

}
