package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of the cost-centre variables: the variable, the cost centre chosen for it and the
 * button that searches it.
 */
public class VariavelCentroCustoControleGerencialColumnModel extends StandardColumnModel {

    public VariavelCentroCustoControleGerencialColumnModel() {
        addColumn(criaColuna(0, 25, true, "Variável"));
        addColumn(criaColuna(1, 20, true, "Centro de Custo"));
        addColumn(criaColuna(2, 15, true, "Pesquisar"));
    }
}
