package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Suppliers offered for the product, with price and quantity; the chosen one is marked.
 */
public class FornecedorProdutoFornecedorColumnModel extends StandardColumnModel {

    public FornecedorProdutoFornecedorColumnModel() {
        addColumn(criaColuna(0, 8, true, "Selecionar"));
        addColumn(criaColuna(1, 40, true, "Fornecedor"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
        addColumn(criaColuna(3, 12, true, "Valor Unitário"));
        addColumn(criaColuna(4, 12, true, "Valor Desconto"));
        addColumn(criaColuna(5, 12, true, "Valor Total"));
        addColumn(criaColuna(6, 12, true, "Valor Custo"));
        addColumn(criaColuna(7, 10, true, "Aquisição Preferencial"));
    }
}
