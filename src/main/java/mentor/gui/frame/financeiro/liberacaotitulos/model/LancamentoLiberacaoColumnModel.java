/*
 * Seven headers and widths matching, index by index, the seven columns of
 * LancamentoLiberacaoTableModel. Adding or reordering a column here means changing that model's
 * TIPOS and getValueAt as well.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Management entries of the title being released.
 */
public class LancamentoLiberacaoColumnModel extends StandardColumnModel {

    public LancamentoLiberacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Débito/Crédito"));
        addColumn(criaColuna(2, 40, true, "Conta Gerencial"));
        addColumn(criaColuna(3, 30, true, "Centro Custo"));
        addColumn(criaColuna(4, 12, true, "Data Prevista"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 40, true, "Histórico"));
    }
}
