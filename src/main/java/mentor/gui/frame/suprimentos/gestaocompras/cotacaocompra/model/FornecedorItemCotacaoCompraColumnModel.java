/*
 * Lays out the ten columns of FornecedorItemCotacaoCompraTableModel in the order it returns them,
 * from the supplier through the selected flag.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of FornecedorItemCotacaoCompraTableModel.
 */
public class FornecedorItemCotacaoCompraColumnModel extends StandardColumnModel {

    public FornecedorItemCotacaoCompraColumnModel() {
        addColumn(criaColuna(0, 35, true, "Fornecedor"));
        // The unit value and discount columns, two of the cells the table model lets users edit,
        // are each given their own ContatoDoubleTextField.
        addColumn(criaColuna(1, 12, true, "Valor Unitário", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(2, 10, true, "Desconto", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(3, 12, true, "Valor Total"));
        addColumn(criaColuna(4, 12, true, "Valor Custo"));
        addColumn(criaColuna(5, 8, true, "Prazo Entrega"));
        addColumn(criaColuna(6, 20, true, "Cond. Pagamento"));
        addColumn(criaColuna(7, 25, true, "Modelo Fiscal"));
        addColumn(criaColuna(8, 6, true, "Aquis. Pref."));
        addColumn(criaColuna(9, 6, true, "Selecionado"));
    }
}
