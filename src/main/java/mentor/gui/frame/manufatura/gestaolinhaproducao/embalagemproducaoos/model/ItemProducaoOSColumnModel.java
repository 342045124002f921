package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items packed in the box of a production order.
 */
public class ItemProducaoOSColumnModel extends StandardColumnModel {

    public ItemProducaoOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cor"));
        addColumn(criaColuna(3, 15, true, "Lote Fabricação"));
        addColumn(criaColuna(4, 25, true, "Centro Estoque"));
        addColumn(criaColuna(5, 25, true, "Fase Produtiva"));
        addColumn(criaColuna(6, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
