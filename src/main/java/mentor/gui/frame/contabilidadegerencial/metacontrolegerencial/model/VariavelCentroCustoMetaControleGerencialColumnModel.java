package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cost center variables of the goal; column 2 holds the search button that the screen puts there.
 */
public class VariavelCentroCustoMetaControleGerencialColumnModel extends StandardColumnModel {

    public VariavelCentroCustoMetaControleGerencialColumnModel() {
        addColumn(criaColuna(0, 30, true, "Variável"));
        addColumn(criaColuna(1, 20, true, "Centro Custo"));
        addColumn(criaColuna(2, 15, true, "Pesquisar"));
    }
}
