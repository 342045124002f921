package mentor.gui.frame.rh.tomadorservico.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Collaborators moved to the cost center, with the period; column 6 holds the search button that
 * the screen puts there.
 */
public class MovimentoCentroCustoColumnModel extends StandardColumnModel {

    public MovimentoCentroCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Colaborador"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 12, true, "Data Início"));
        addColumn(criaColuna(3, 12, true, "Data Final"));
        addColumn(criaColuna(4, 12, true, "Nr. Dias Alocado", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 40, true, "Centro Custo"));
        addColumn(criaColuna(6, 10, true, "Pesquisar"));
    }
}
