/*
 * Declares the four columns of the stock-center transfers table, matching the table model's
 * indexes: identifier, transfer date, origin and destination.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Stock center transfers.
 */
public class TransferenciaCentroEstoqueColumnModel extends StandardColumnModel {

    public TransferenciaCentroEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Transferência"));
        addColumn(criaColuna(2, 30, true, "Origem"));
        addColumn(criaColuna(3, 30, true, "Destino"));
    }
}
