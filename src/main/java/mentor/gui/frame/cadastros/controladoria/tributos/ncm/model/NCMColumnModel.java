/*
 * Headers for NCMTableModel: column 0 shows the NCM identifier and column 1 its code.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import mentor.gui.components.table.StandardColumnModel;

public class NCMColumnModel extends StandardColumnModel {

    public NCMColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. NCM"));
        addColumn(criaColuna(1, 15, true, "Código"));
    }
}
