/*
 * Builds the thirteen-column layout of a grid of product groups in a base price table. The
 * identifying text columns come first, followed by cost, percentages, sale price, commission,
 * bonus and an active flag. Column indexes 0 to 12 are the same ones the group table model reads
 * and writes.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoProdutoTabBaseColumnModel extends StandardColumnModel {

    public GrupoProdutoTabBaseColumnModel() {

        // This four-decimal editor instance is shared by the cost and sale price columns, while
        // the bonus column gets its own six-decimal editor.
        ContatoDoubleTextField campoDecimal = new ContatoDoubleTextField(4);

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Grupo Produto"));
        addColumn(criaColuna(2, 30, true, "Especie"));
        addColumn(criaColuna(3, 30, true, "Sub-Especie"));
        addColumn(criaColuna(4, 30, true, "Fabricante"));
        addColumn(criaColuna(5, 10, true, "Valor Custo", campoDecimal));
        addColumn(criaColuna(6, 10, true, "%.Mínimo"));
        addColumn(criaColuna(7, 10, true, "%.Máximo"));
        addColumn(criaColuna(8, 10, true, "%.Margem Lucro"));
        addColumn(criaColuna(9, 10, true, "Preço Venda", campoDecimal));
        addColumn(criaColuna(10, 10, true, "Comissão"));
        addColumn(criaColuna(11, 10, true, "% Bonus", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(12, 10, true, "Ativo"));

    }

}
