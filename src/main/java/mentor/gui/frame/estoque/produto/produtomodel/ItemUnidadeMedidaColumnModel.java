/*
 * Sets the column layout for the alternative units table: the unit id, its abbreviation under the
 * Unidade de Medida header, and a conversion factor column edited through a ContatoDoubleTextField
 * built with the argument 6.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemUnidadeMedidaColumnModel extends StandardColumnModel {

    public ItemUnidadeMedidaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Unidade"));
        addColumn(criaColuna(1, 20, true, "Unidade de Medida"));
        addColumn(criaColuna(2, 12, true, "Fator Conversão", new ContatoDoubleTextField(6)));
    }
}
