package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles of the member taken into the calculation, with the balance of each.
 */
public class TitulosApuracacaoCooperadosColumnModel extends StandardColumnModel {

    public TitulosApuracacaoCooperadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 8, true, "Parcela"));
        addColumn(criaColuna(2, 12, true, "Data Vencimento"));
        addColumn(criaColuna(3, 12, true, "Valor"));
        addColumn(criaColuna(4, 12, true, "Saldo"));
    }
}
