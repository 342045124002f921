/*
 * Defines the seven visible columns, indices 0 to 6, for AntecipadoTableModel; only column 6 is
 * created with the true flag, matching the only true entry in that model's canEdit.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class AntecipadoColumnModel extends StandardColumnModel {

    public AntecipadoColumnModel() {
        addColumn(criaColuna(0, 50, false, "Identificador"));
        addColumn(criaColuna(1, 50, false, "Data Emissão"));
        addColumn(criaColuna(2, 50, false, "Data Vencimento"));
        addColumn(criaColuna(3, 50, false, "Observação"));
        addColumn(criaColuna(4, 50, false, "Vr Titulo"));
        addColumn(criaColuna(5, 50, false, "Saldo"));
        addColumn(criaColuna(6, 50, true, "Valor"));
    }
}
