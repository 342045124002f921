package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the service order production package.
 */
public class ItemProducaoOSColumnModel extends StandardColumnModel {

    public ItemProducaoOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 15, true, "Lote"));
        addColumn(criaColuna(4, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 30, true, "Centro Estoque"));
        addColumn(criaColuna(6, 12, true, "Data Lançamento"));
    }
}
