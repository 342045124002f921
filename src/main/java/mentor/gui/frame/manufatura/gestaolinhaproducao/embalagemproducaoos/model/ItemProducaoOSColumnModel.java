/*
 * Column layout for the grid of items packed in a box: five columns, in the order
 * ItemProducaoOSTableModel serves them, with only the last one carrying a numeric editor.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The items packed in a box: product, colour, lot and quantity.
 */
public class ItemProducaoOSColumnModel extends StandardColumnModel {

    public ItemProducaoOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cor"));
        addColumn(criaColuna(3, 15, true, "Lote Fabricação"));
        // The index 4 matches the quantity case in ItemProducaoOSTableModel and the only column
        // that model lets be edited, so these must change together.
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
