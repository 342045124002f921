/*
 * Declares the three headers (due date, installment and value), matching the column indexes served
 * by ItemValorServicosTableModel.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemValorServicosColumnModel extends StandardColumnModel {
    
    public ItemValorServicosColumnModel() {
        
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Parcela"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        
    }

}
