package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of TitulosNaoLiberadosTableModel.
 */
public class TitulosNaoLiberadosColumnModel extends StandardColumnModel {

    public TitulosNaoLiberadosColumnModel() {
        addColumn(criaColuna(0, 8, true, "Liberar"));
        addColumn(criaColuna(1, 10, true, "Título"));
        addColumn(criaColuna(2, 40, true, "Pessoa"));
        addColumn(criaColuna(3, 12, true, "Emissão"));
        addColumn(criaColuna(4, 12, true, "Vencimento"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 12, true, "Saldo"));
        addColumn(criaColuna(7, 40, true, "Observação"));
    }
}
