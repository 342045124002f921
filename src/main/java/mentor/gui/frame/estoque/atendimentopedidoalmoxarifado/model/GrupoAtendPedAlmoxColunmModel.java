/*
 * Declares the five headed columns of the warehouse service group grid, in the order
 * GrupoAtendPedAlmoxTableModel.getValueAt returns identifier, service date, start and end dates,
 * and note.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Groups of warehouse order services joined to the pre-invoice.
 */
public class GrupoAtendPedAlmoxColunmModel extends StandardColumnModel {

    public GrupoAtendPedAlmoxColunmModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Atendimento"));
        addColumn(criaColuna(2, 12, true, "Data Inicial"));
        addColumn(criaColuna(3, 12, true, "Data Final"));
        addColumn(criaColuna(4, 40, true, "Observação"));
    }
}
