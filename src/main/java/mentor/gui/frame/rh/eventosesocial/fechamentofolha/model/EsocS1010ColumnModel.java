/*
 * Six headers in column order: calculation type, period, INSS value, INSS base, eSocial INSS base
 * and observation, each criaColuna index matching the model's getValueAt case.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocS1010TableModel.
 */
public class EsocS1010ColumnModel extends StandardColumnModel {

    public EsocS1010ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo Cálculo"));
        addColumn(criaColuna(1, 12, true, "Período"));
        addColumn(criaColuna(2, 12, true, "Valor INSS"));
        addColumn(criaColuna(3, 12, true, "Base INSS"));
        addColumn(criaColuna(4, 12, true, "Base INSS eSocial"));
        addColumn(criaColuna(5, 40, true, "Observação"));
    }
}
