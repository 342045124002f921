package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of VariavelCentroCustoIndiceGerencialTableModel; column 2 holds the search button.
 */
public class VariavelCentroCustoIndiceGerencialColumnModel extends StandardColumnModel {

    public VariavelCentroCustoIndiceGerencialColumnModel() {
        addColumn(criaColuna(0, 30, true, "Variável"));
        addColumn(criaColuna(1, 20, true, "Centro Custo"));
        addColumn(criaColuna(2, 15, true, "Pesquisar"));
    }
}
