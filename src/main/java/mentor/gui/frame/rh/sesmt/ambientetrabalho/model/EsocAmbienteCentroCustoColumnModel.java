/*
 * Defines three grid columns (id, code and cost center name) at model indexes 0 to 2, filled by
 * EsocAmbienteCentroCustoTableModel.
 */
package mentor.gui.frame.rh.sesmt.ambientetrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cost centers of the work environment.
 */
public class EsocAmbienteCentroCustoColumnModel extends StandardColumnModel {

    public EsocAmbienteCentroCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Centro Custo"));
    }
}
