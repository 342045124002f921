package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of VariavelCentroCustoControleGerencialTableModel; column 2 holds the search button.
 */
public class VariavelCentroCustoControleGerencialColumnModel extends StandardColumnModel {

    public VariavelCentroCustoControleGerencialColumnModel() {
        addColumn(criaColuna(0, 30, true, "Variável"));
        addColumn(criaColuna(1, 20, true, "Centro Custo"));
        addColumn(criaColuna(2, 15, true, "Pesquisar"));
    }
}
