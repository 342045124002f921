package mentor.gui.frame.cnab.folha.retorno.model.movimentosnaoaceitos;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Payroll CNAB items refused by the bank, over the columns of ItemRemessaFolhaCnabTableModel.
 */
public class MovimentosNaoAceitosColumnModel extends StandardColumnModel {

    public MovimentosNaoAceitosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Colaborador"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(4, 20, true, "Tipo Evento"));
        addColumn(criaColuna(3, 15, true, "Data Pagamento"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}
