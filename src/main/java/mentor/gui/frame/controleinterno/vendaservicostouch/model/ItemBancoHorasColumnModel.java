/*
 * Declares the six headers of the hours-bank table in the order of the column indexes that
 * ItemBancoHorasTableModel uses for values, classes and editing.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemBancoHorasColumnModel extends StandardColumnModel {
    
    public ItemBancoHorasColumnModel() {
        
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Horas"));
        addColumn(criaColuna(3, 10, true, "Utilizadas"));
        addColumn(criaColuna(4, 10, true, "Disponíveis"));
        addColumn(criaColuna(5, 10, true, "Ativo"));
        
    }

}
