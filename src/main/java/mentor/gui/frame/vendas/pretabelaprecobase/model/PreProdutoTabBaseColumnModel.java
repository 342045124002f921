/*
 * Builds the fifteen columns, in model-index order, for the base price-table product grid. The six
 * product columns come first, then the nine pricing columns whose indexes
 * PreProdutoTabBaseTableModel reads and writes.
 */
package mentor.gui.frame.vendas.pretabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PreProdutoTabBaseColumnModel extends StandardColumnModel {

    public PreProdutoTabBaseColumnModel() {
    	// This one instance is passed to both the cost column (6) and the sale-price column (12),
    	// so the two share a single field object. Column 14 gets its own field, built with 6
    	// instead of 4.
    	ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Especie"));
        addColumn(criaColuna(4, 30, true, "Sub-Especie"));
        addColumn(criaColuna(5, 30, true, "Fabricante"));

        addColumn(criaColuna(6, 10, true, "Valor Custo",c ));
        addColumn(criaColuna(7, 10, true, "%.Mínimo"));
        addColumn(criaColuna(8, 10, true, "%.Máximo"));
        addColumn(criaColuna(9, 10, true, "$.Mínimo"));
        addColumn(criaColuna(10, 10, true, "$.Máximo"));
        addColumn(criaColuna(11, 10, true, "%.Margem Lucro"));
        addColumn(criaColuna(12, 10, true, "Preço Venda", c));
        addColumn(criaColuna(13, 10, true, "Comissão"));
        addColumn(criaColuna(14, 10, true, "% Bonus", new ContatoDoubleTextField(6)));

    }

}
