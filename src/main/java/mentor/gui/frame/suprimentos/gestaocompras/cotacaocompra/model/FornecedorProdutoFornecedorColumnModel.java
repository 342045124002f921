package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The suppliers of the quotation, each with how many of its products it quotes and how many of
 * them it was chosen for, and the total of the chosen ones.
 */
public class FornecedorProdutoFornecedorColumnModel extends StandardColumnModel {

    public FornecedorProdutoFornecedorColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Fornecedor"));
        addColumn(criaColuna(2, 10, true, "Produtos Cotados"));
        addColumn(criaColuna(3, 10, true, "Produtos Selecionados"));
        addColumn(criaColuna(4, 12, true, "Valor Total Selecionado"));
    }
}
