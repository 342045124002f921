/*
 * Defines the eight columns whose indices SuiteVersaoItemTableModel serves. Columns 0, 1 and 4
 * display the type description, file path and size, and column 7 is the one text column the user
 * may edit.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Version items; columns 2, 3, 5 and 6 hold the buttons that the screen puts there.
 */
public class SuiteVersaoItemColumnModel extends StandardColumnModel {

    public SuiteVersaoItemColumnModel() {
        addColumn(criaColuna(0, 20, true, "Tipo BD Versão"));
        addColumn(criaColuna(1, 40, true, "Arquivo"));
        addColumn(criaColuna(2, 12, true, "Carregar"));
        addColumn(criaColuna(3, 15, true, "Gerar/Carregar"));
        addColumn(criaColuna(4, 12, true, "Tamanho"));
        addColumn(criaColuna(5, 12, true, "Testar"));
        addColumn(criaColuna(6, 12, true, "Gerar URL"));
        addColumn(criaColuna(7, 40, true, "URL Modificações"));
    }
}
