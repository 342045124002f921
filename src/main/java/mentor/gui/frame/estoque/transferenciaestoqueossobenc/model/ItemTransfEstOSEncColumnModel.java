/*
 * Builds the column layout of an eight-column item table, adding every column in the constructor
 * through the inherited criaColuna and addColumn, so the model is complete once constructed.
 */
package mentor.gui.frame.estoque.transferenciaestoqueossobenc.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ItemTransfEstOSEncColumnModel extends StandardColumnModel {
    
    protected static final Logger logger = Logger.getLogger(ItemTransfEstOSEncColumnModel.class);

    public ItemTransfEstOSEncColumnModel() {
        
        // The first argument of each column runs from 0 to 7 and follows the order of these calls.
        addColumn(criaColuna(0, 6, true, "Id OS"));
        addColumn(criaColuna(1, 6, true, "OS"));
        addColumn(criaColuna(2, 15, true, "SubOS"));
        addColumn(criaColuna(3, 30, true, "Id."));
        addColumn(criaColuna(4, 6, true, "Cód Aux"));
        addColumn(criaColuna(5, 15, true, "Produto"));
        addColumn(criaColuna(6, 30, true, "Observação"));
        addColumn(criaColuna(7, 30, true, "Qtd"));
        
    }
}
