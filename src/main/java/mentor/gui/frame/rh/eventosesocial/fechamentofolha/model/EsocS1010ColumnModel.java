package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocS1010TableModel.
 */
public class EsocS1010ColumnModel extends StandardColumnModel {

    public EsocS1010ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo Cálculo"));
        addColumn(criaColuna(1, 12, true, "Data Pagamento"));
        addColumn(criaColuna(2, 12, true, "Vr. Proventos"));
        addColumn(criaColuna(3, 12, true, "Vr. Descontos"));
        addColumn(criaColuna(4, 12, true, "Vr. Líquido"));
        addColumn(criaColuna(5, 40, true, "Colaborador"));
    }
}
