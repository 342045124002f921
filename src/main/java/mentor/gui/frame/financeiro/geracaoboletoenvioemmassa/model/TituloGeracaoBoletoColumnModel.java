package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles whose bank slips are generated and sent.
 */
public class TituloGeracaoBoletoColumnModel extends StandardColumnModel {

    public TituloGeracaoBoletoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Nº Título"));
        addColumn(criaColuna(2, 8, true, "Parcela"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 12, true, "Data Vencimento"));
        addColumn(criaColuna(5, 40, true, "Pessoa"));
        addColumn(criaColuna(6, 12, true, "Valor"));
    }
}
