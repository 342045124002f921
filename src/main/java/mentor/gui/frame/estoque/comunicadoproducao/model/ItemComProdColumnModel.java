/*
 * Column layout for the production item table. Its five columns at indices 0 to 4 match
 * ItemComProdTableModel: product id, auxiliary code, name, and the total and reference quantities,
 * which are edited through numeric text fields.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemComProdColumnModel extends StandardColumnModel {

    public ItemComProdColumnModel() {

        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 30, true, "Quantidade Ref.", new ContatoDoubleTextField(6)));

    }

}
