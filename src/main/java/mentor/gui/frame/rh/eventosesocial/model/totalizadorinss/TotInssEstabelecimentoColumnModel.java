/*
 * Declares the two headed columns, CNPJ and establishment, shown by
 * TotInssEstabelecimentoTableModel.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import mentor.gui.components.table.StandardColumnModel;

public class TotInssEstabelecimentoColumnModel extends StandardColumnModel {

    public TotInssEstabelecimentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "CNPJ"));
        addColumn(criaColuna(1, 30, true, "Estabelecimento"));
    }
}
