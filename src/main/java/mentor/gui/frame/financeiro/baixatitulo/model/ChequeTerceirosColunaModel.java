package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Third-party cheques: bank details, number, dates and value.
 */
public class ChequeTerceirosColunaModel extends StandardColumnModel {

    public ChequeTerceirosColunaModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 8, true, "Banco"));
        addColumn(criaColuna(2, 8, true, "Agência"));
        addColumn(criaColuna(3, 12, true, "Conta Corrente"));
        addColumn(criaColuna(4, 10, true, "Número"));
        addColumn(criaColuna(5, 12, true, "Data Entrada"));
        addColumn(criaColuna(6, 12, true, "Data Vencimento"));
        addColumn(criaColuna(7, 40, true, "Pessoa"));
        addColumn(criaColuna(8, 12, true, "Valor"));
    }
}
