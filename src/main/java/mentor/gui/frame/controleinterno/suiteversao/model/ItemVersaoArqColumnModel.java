/*
 * Columns 0 to 2 match the indices served by ItemVersaoArqTableModel: file name, absolute path and
 * size.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Files of the local version.
 */
public class ItemVersaoArqColumnModel extends StandardColumnModel {

    public ItemVersaoArqColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome Arquivo"));
        addColumn(criaColuna(1, 50, true, "Caminho"));
        addColumn(criaColuna(2, 12, true, "Tamanho"));
    }
}
