/*
 * Defines two columns, colour and quantity, at model indices 0 and 1 for the item grade table.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemFaturamentoParcialColumnModel extends StandardColumnModel {

    public GradeItemFaturamentoParcialColumnModel() {

        addColumn(criaColuna(0, 30, true, "Cor" ));
        addColumn(criaColuna(1, 30, true, "Quantidade"));
        
    }
}
