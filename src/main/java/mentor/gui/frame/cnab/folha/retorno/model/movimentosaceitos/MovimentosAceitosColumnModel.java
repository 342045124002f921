package mentor.gui.frame.cnab.folha.retorno.model.movimentosaceitos;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Payroll CNAB items accepted by the bank, over the columns of ItemRemessaFolhaCnabTableModel.
 */
public class MovimentosAceitosColumnModel extends StandardColumnModel {

    public MovimentosAceitosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Colaborador"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(4, 20, true, "Tipo Evento"));
        addColumn(criaColuna(3, 15, true, "Data Pagamento"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}
