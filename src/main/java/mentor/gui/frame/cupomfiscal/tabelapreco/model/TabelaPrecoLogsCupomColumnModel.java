package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Changes of a product's price in the receipt price table.
 */
public class TabelaPrecoLogsCupomColumnModel extends StandardColumnModel {

    public TabelaPrecoLogsCupomColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data Alteração"));
        addColumn(criaColuna(1, 12, true, "Valor Custo"));
        addColumn(criaColuna(2, 12, true, "Valor Venda"));
    }
}
