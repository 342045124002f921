package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The cells of a cost analysis: whether the cell takes part in the apportion, its hours and its
 * weights, the typed weight last.
 */
public class CelProdHorasColumnModel extends StandardColumnModel {

    public CelProdHorasColumnModel() {
        addColumn(criaColuna(0, 6, true, "Ratear"));
        addColumn(criaColuna(1, 30, true, "Célula Produtiva"));
        addColumn(criaColuna(2, 10, true, "Horas Apontadas"));
        addColumn(criaColuna(3, 10, true, "Peso Rateio"));
        addColumn(criaColuna(4, 10, true, "Peso Rateio Inf.", new ContatoDoubleTextField(4)));
    }
}
