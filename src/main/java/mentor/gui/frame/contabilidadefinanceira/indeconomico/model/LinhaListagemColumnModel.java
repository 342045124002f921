package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Lines of the economic index: goal, realized value and how far the goal was reached.
 */
public class LinhaListagemColumnModel extends StandardColumnModel {

    public LinhaListagemColumnModel() {
        addColumn(criaColuna(0, 40, true, "Descrição"));
        addColumn(criaColuna(1, 12, true, "Valor Meta"));
        addColumn(criaColuna(2, 12, true, "Valor"));
        addColumn(criaColuna(3, 12, true, "% Meta Realizado"));
        addColumn(criaColuna(4, 12, true, "Dif. Meta/Realizado"));
    }
}
