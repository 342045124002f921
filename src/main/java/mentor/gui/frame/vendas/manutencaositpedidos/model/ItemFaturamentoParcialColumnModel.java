/*
 * Lays out the ten columns of the partial-billing item table: sequence, product id, auxiliary
 * code, name, quantity, billed quantity, fiscal model, financial and stock flags, and stock. Only
 * index 6 is built by hand, with a fiscal-model combo editor from this package.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemFaturamentoParcialColumnModel extends StandardColumnModel {

    public ItemFaturamentoParcialColumnModel() {
        addColumn(criaColuna(0, 3, true, "Nr Seq. Item"));
        addColumn(criaColuna(1, 10, true, "Id. produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Qtde"));
        addColumn(criaColuna(5, 10, true, "Qtde Faturada"));
        addColumn(getModeloFiscalColumn());
        addColumn(criaColuna(7, 10, true, "Gerar Financeiro"));
        addColumn(criaColuna(8, 10, true, "Mov. Estoque"));
        addColumn(criaColuna(9, 10, true, "Estoque"));
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setMinWidth(180);
        // Min width is set first, so TableColumn raises the preferred 120 to 180.
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        // Resolves to this package's ComboModeloFiscalEditor, so the table's rows must be
        // PreFaturamentoPedItem.
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;
    }
}
