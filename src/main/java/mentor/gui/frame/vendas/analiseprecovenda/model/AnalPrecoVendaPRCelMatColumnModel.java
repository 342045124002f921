/*
 * Lays out the nine columns of material rows in the index order used by
 * AnalPrecoVendaPRCelMatModel: product identification, unit, stock, quantity, unit value, total
 * and observation. Only quantity and unit value get double editors, built with the argument 6; the
 * other columns are created without one.
 */
package mentor.gui.frame.vendas.analiseprecovenda.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class AnalPrecoVendaPRCelMatColumnModel extends StandardColumnModel {

    public AnalPrecoVendaPRCelMatColumnModel() {
        addColumn(criaColuna(0, 50, true, "Id. Produto"));
        addColumn(criaColuna(1, 50, true, "Cód. Aux. Prod."));
        addColumn(criaColuna(2, 50, true, "Produto/Grade"));
        addColumn(criaColuna(3, 50, true, "UN"));
        addColumn(criaColuna(4, 50, true, "Estoque"));
        addColumn(criaColuna(5, 50, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 50, true, "Valor Unitário", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 50, true, "Valor Total"));
        addColumn(criaColuna(8, 50, true, "Observação"));
    }
}
