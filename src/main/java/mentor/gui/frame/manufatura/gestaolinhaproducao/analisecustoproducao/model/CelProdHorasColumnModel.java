package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Production cells with the hours pointed and the apportionment weight.
 */
public class CelProdHorasColumnModel extends StandardColumnModel {

    public CelProdHorasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Célula"));
        addColumn(criaColuna(1, 40, true, "Célula Produtiva"));
        addColumn(criaColuna(2, 12, true, "Horas Inicial"));
        addColumn(criaColuna(3, 12, true, "Horas Apontadas", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 12, true, "Peso Rateio", new ContatoDoubleTextField(4)));
    }
}
