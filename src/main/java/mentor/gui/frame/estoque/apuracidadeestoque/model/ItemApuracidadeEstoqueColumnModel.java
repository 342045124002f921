/*
 * Declares the ten columns of the stock accuracy item grid, indexes 0 to 9 as
 * ItemApuracidadeEstoqueTableModel reads them, and gives the two editable columns their editors.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the stock accuracy: initial and counted quantity and average price.
 */
public class ItemApuracidadeEstoqueColumnModel extends StandardColumnModel {

    public ItemApuracidadeEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 15, true, "Lote"));
        addColumn(criaColuna(4, 12, true, "Qtd. Inicial"));
        // Column 5, the counted final quantity, gets a ContatoDoubleTextField editor; it is one of
        // the two columns the table model lets the user edit.
        addColumn(criaColuna(5, 12, true, "Qtd. Final", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 12, true, "Preço Médio Inicial"));
        addColumn(criaColuna(7, 12, true, "Preço Médio Final"));
        addColumn(criaColuna(8, 12, true, "Apuracidade"));
        // The last column, index 9, is built by getColumnNaturezaRequisicao so that it carries its
        // combo box editor.
        addColumn(getColumnNaturezaRequisicao());
    }

    /**
     * The requisition nature is picked among those the row's product allows.
     */
    private TableColumn getColumnNaturezaRequisicao() {
        TableColumn t = criaColuna(9, 30, true, "Natureza Requisição");
        t.setCellEditor(new NaturezaRequisicaoCellEditorApuracaoEstoque(new ContatoComboBox()));
        return t;
    }
}
