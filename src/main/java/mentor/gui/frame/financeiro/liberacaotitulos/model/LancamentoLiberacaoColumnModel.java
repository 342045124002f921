package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of LancamentoLiberacaoTableModel.
 */
public class LancamentoLiberacaoColumnModel extends StandardColumnModel {

    public LancamentoLiberacaoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Plano de Conta Gerencial"));
        addColumn(criaColuna(1, 25, true, "Centro de Custo"));
        addColumn(criaColuna(2, 5, true, "D/C"));
        addColumn(criaColuna(3, 12, true, "Valor"));
        addColumn(criaColuna(4, 12, true, "Data Prevista"));
        addColumn(criaColuna(5, 40, true, "Histórico"));
    }
}
