package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns 0 to 7 of NotaTableModel: series, number, issue date, entry/exit date, kind, client or
 * supplier, status and the authority's reason.
 */
public class NotaColumnModel extends StandardColumnModel {

    public NotaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Série"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Data Entrada/Saída"));
        addColumn(criaColuna(4, 15, true, "Tipo"));
        addColumn(criaColuna(5, 30, true, "Cliente/Fornecedor"));
        addColumn(criaColuna(6, 5, true, "Status"));
        addColumn(criaColuna(7, 40, true, "Motivo"));
    }
}
