/*
 * Builds the fixed fourteen-column layout of a product grid that adds stock figures to base price
 * data. It holds identifying columns, cost and percentages, sale price, stock quantity, quantity
 * times value and the active flag, with indexes 0 to 13 matching the cells of the stock table
 * model.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoTabBaseEstoqueColumnModel extends StandardColumnModel {

    public ProdutoTabBaseEstoqueColumnModel() {

        ContatoDoubleTextField campoDecimal = new ContatoDoubleTextField(4);

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Especie"));
        addColumn(criaColuna(4, 30, true, "Sub-Especie"));
        addColumn(criaColuna(5, 30, true, "Fabricante"));
        addColumn(criaColuna(6, 10, true, "Valor Custo", campoDecimal));
        addColumn(criaColuna(7, 10, true, "%.Mínimo"));
        addColumn(criaColuna(8, 10, true, "%.Máximo"));
        addColumn(criaColuna(9, 10, true, "%.Margem Lucro"));
        addColumn(criaColuna(10, 10, true, "Preço Venda", campoDecimal));
        // Both stock columns get their own three-decimal editors, separate from the four-decimal
        // one shared by cost and sale price.
        addColumn(criaColuna(11, 10, true, "Qtd", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(12, 10, true, "Qtd vs Valor", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(13, 10, true, "Ativo"));

    }

}
