/*
 * Three headers for ColaboradorCentroCustoTableModel: period, cost center and observation, the
 * first argument of each criaColuna matching that model's column index.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cost center history of the collaborator.
 */
public class ColaboradorCentroCustoColumnModel extends StandardColumnModel {

    public ColaboradorCentroCustoColumnModel() {
        addColumn(criaColuna(0, 12, true, "Período"));
        addColumn(criaColuna(1, 40, true, "Centro Custo"));
        addColumn(criaColuna(2, 40, true, "Observação"));
    }
}
