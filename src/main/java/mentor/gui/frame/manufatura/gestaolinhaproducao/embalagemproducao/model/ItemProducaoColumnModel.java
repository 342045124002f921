/*
 * Headers for the five columns of the packing item grid, in the order ItemProducaoTableModel reads
 * them. Only the quantity column is built with a ContatoDoubleTextField(4) field, and it is the
 * one column the table model can make editable.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The items of a production packing: product, colour, lot and quantity.
 */
public class ItemProducaoColumnModel extends StandardColumnModel {

    public ItemProducaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cor"));
        addColumn(criaColuna(3, 15, true, "Lote Fabricação"));
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
