/*
 * Six columns, indexes 0 to 5: the selection box, then identifier, number, issue date, taker and
 * service value, matching the indexes RpsNFSeTableModel reads and types.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * RPS listed for the report, with the flag that chooses each.
 */
public class RpsNFSeColumnModel extends StandardColumnModel {

    public RpsNFSeColumnModel() {
        addColumn(criaColuna(0, 8, true, "Selecionar"));
        addColumn(criaColuna(1, 10, true, "Id. RPS"));
        addColumn(criaColuna(2, 10, true, "Número"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 40, true, "Tomador"));
        addColumn(criaColuna(5, 12, true, "Valor Serviço"));
    }
}
