package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Point statements of the person in the sales campaigns.
 */
public class ExtPontosCampVendasColumnModel extends StandardColumnModel {

    public ExtPontosCampVendasColumnModel() {
        addColumn(criaColuna(0, 40, true, "Pessoa"));
        addColumn(criaColuna(1, 18, true, "CNPJ/CPF"));
        addColumn(criaColuna(2, 12, true, "Data Inicial"));
        addColumn(criaColuna(3, 12, true, "Data Final"));
        addColumn(criaColuna(4, 12, true, "Saldo Inicial"));
        addColumn(criaColuna(5, 12, true, "Créditos"));
        addColumn(criaColuna(6, 12, true, "Débitos"));
        addColumn(criaColuna(7, 12, true, "Saldo Final"));
    }
}
