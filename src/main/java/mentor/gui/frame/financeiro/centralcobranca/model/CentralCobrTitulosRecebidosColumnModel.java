/*
 * Lays out the nine columns of the settled-titles grid. It differs from the open-titles layout by
 * showing the amount paid and the settlement date, with the note moved to index 8.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles of the person already settled, with what was paid and when.
 */
public class CentralCobrTitulosRecebidosColumnModel extends StandardColumnModel {

    /**
     * Index order must match the switch in CentralCobrTitulosRecebidosTableModel, where 6 is
     * VALOR_PAGO and 7 is DATA_LIQUIDACAO.
     */
    public CentralCobrTitulosRecebidosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 8, true, "Pag./Rec."));
        addColumn(criaColuna(2, 8, true, "Parcela"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 12, true, "Data Vencimento"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 12, true, "Valor Pago"));
        addColumn(criaColuna(7, 12, true, "Data Liquidação"));
        addColumn(criaColuna(8, 40, true, "Observação"));
    }
}
