/*
 * Builds a five-column model at model indexes 0 to 4 showing ID, auxiliary code, product, unit and
 * quantity, with no custom editors.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ExpItemProdLoteFabColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ExpItemProdLoteFabColumnModel(){

        addColumn(criaColuna(0, 5, true, "ID"));
        addColumn(criaColuna(1, 10, true, "Codigo Auxilliar"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "UN"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));

    }

}
