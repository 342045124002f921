/*
 * Defines the seven columns of the patches table, with their widths and headers; indexes 0 to 6
 * match the columns PacthesTableModel reads.
 */
package mentor.gui.frame.controleinterno.controlepatches.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Patches sent to the server, one XML element each.
 */
public class PacthesColumnModel extends StandardColumnModel {

    public PacthesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Versão"));
        addColumn(criaColuna(3, 12, true, "Data"));
        addColumn(criaColuna(4, 30, true, "Responsável"));
        addColumn(criaColuna(5, 40, true, "Caminho"));
        addColumn(criaColuna(6, 40, true, "URL"));
    }
}
