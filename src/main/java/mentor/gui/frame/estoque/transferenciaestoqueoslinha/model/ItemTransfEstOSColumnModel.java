/*
 * Builds the column layout of a nine-column item table, adding every column in the constructor
 * through the inherited criaColuna and addColumn, so the set is complete as soon as the model
 * exists.
 */
package mentor.gui.frame.estoque.transferenciaestoqueoslinha.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ItemTransfEstOSColumnModel extends StandardColumnModel {
    
    protected static final Logger logger = Logger.getLogger(ItemTransfEstOSColumnModel.class);

    public ItemTransfEstOSColumnModel() {
        
        // The first argument of each column runs from 0 to 8 and matches the order of these calls.
        addColumn(criaColuna(0, 6, true, "Id OS"));
        addColumn(criaColuna(1, 6, true, "OS"));
        addColumn(criaColuna(2, 15, true, "SubOS"));
        addColumn(criaColuna(3, 30, true, "Id."));
        addColumn(criaColuna(4, 6, true, "Cód Aux"));
        addColumn(criaColuna(5, 15, true, "Produto"));
        addColumn(criaColuna(6, 30, true, "Periodo"));
        addColumn(criaColuna(7, 30, true, "Qtd Prev"));
        addColumn(criaColuna(8, 30, true, "Qtd Ref"));
        
        
    }
}
