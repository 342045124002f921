/*
 * Lays out six columns for titles listed for bank-slip generation: id, installment, issue date,
 * due date, person and value, with person given the largest size argument.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles whose bank slips are generated and sent.
 */
public class TituloGeracaoBoletoColumnModel extends StandardColumnModel {

    public TituloGeracaoBoletoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 8, true, "Parcela"));
        addColumn(criaColuna(2, 12, true, "Data Emissão"));
        addColumn(criaColuna(3, 12, true, "Data Vencimento"));
        addColumn(criaColuna(4, 40, true, "Pessoa"));
        addColumn(criaColuna(5, 12, true, "Valor"));
    }
}
