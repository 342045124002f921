/*
 * Builds the ten columns of the table used to change a pre-billing item's product. Model indices 0
 * to 9 line up with ItemFaturamentoAlterarProdutolTableModel. Two columns are built by hand: index
 * 4, the product-search column, and index 6, the fiscal-model column with a combo editor.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemFaturamentoAlterarProdutoColumnModel extends StandardColumnModel {

    public ItemFaturamentoAlterarProdutoColumnModel() {
        addColumn(criaColuna(0, 3, true, "Nr Seq. Item"));
        addColumn(criaColuna(1, 10, true, "Id. produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        // No editor is set here. The table model reports ContatoButtonColumn for index 4, and its
        // action method handles clicks on column 4.
        addColumn(getPesquisarProdutosColumn());
        addColumn(criaColuna(5, 10, true, "Qtde"));
        addColumn(getModeloFiscalColumn());
        addColumn(criaColuna(7, 10, true, "Gerar Financeiro"));
        addColumn(criaColuna(8, 10, true, "Mov. Estoque"));
        addColumn(criaColuna(9, 10, true, "Estoque"));
    }

    private TableColumn getPesquisarProdutosColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Pesquisar Produtos");
        return t;
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        // Min width is set before preferred width. TableColumn clamps the preferred width to the
        // minimum, so 120 becomes 180.
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        // Resolves to this package's ComboModeloFiscalEditor, which reads PreFaturamentoPedItem
        // rows.
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;
    }
}
