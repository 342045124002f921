/*
 * Five headers in column order: movement type, payment date, IRRF value, pension value and
 * observation, each criaColuna index matching the model's column.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocS1020TableModel.
 */
public class EsocS1020ColumnModel extends StandardColumnModel {

    public EsocS1020ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo Movimento"));
        addColumn(criaColuna(1, 12, true, "Data Pagamento"));
        addColumn(criaColuna(2, 12, true, "Valor IRRF"));
        addColumn(criaColuna(3, 12, true, "Valor Pensão"));
        addColumn(criaColuna(4, 40, true, "Observação"));
    }
}
