package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Productive cells of the cost analysis with their hours and apportionment weights.
 */
public class CelProdHorasColumnModel extends StandardColumnModel {

    public CelProdHorasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Célula"));
        addColumn(criaColuna(1, 40, true, "Célula Produtiva"));
        addColumn(criaColuna(2, 12, true, "Horas Apontadas"));
        addColumn(criaColuna(3, 12, true, "Peso Rateio"));
        addColumn(criaColuna(4, 12, true, "Peso Rateio Informado", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 8, true, "Ratear"));
    }
}
