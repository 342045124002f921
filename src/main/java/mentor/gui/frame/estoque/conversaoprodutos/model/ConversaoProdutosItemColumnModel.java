package mentor.gui.frame.estoque.conversaoprodutos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of a product conversion: origin and destination stock, lot and quantity.
 */
public class ConversaoProdutosItemColumnModel extends StandardColumnModel {

    public ConversaoProdutosItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Centro Estoque"));
        addColumn(criaColuna(2, 20, true, "Lote"));
        addColumn(criaColuna(3, 12, true, "Qtd. Origem", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 30, true, "Centro Estoque Destino"));
        addColumn(criaColuna(5, 20, true, "Lote Destino"));
        addColumn(criaColuna(6, 12, true, "Qtd. Destino", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 12, true, "Valor Unitário"));
        addColumn(criaColuna(8, 12, true, "Valor Total"));
    }
}
