package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Suppliers of the quotation.
 */
public class FornecedorProdutoFornecedorColumnModel extends StandardColumnModel {

    public FornecedorProdutoFornecedorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Fornecedor"));
        addColumn(criaColuna(2, 10, true, "Nr. Produtos"));
    }
}
