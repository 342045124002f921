/*
 * Builds a column model for manufacturing-lot rows: an ID, the lot and a quantity column edited
 * through a ContatoDoubleTextField, placed at model indexes 0, 2 and 3.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ExpItemLoteFabColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ExpItemLoteFabColumnModel(){

        addColumn(criaColuna(0, 5, true, "ID"));
        addColumn(criaColuna(2, 10, true, "Lote Fabricacao"));
        addColumn(criaColuna(3, 10, true, "Quantidade", new ContatoDoubleTextField(6)));

    }

}
