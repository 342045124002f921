/*
 * Builds a table column model with two columns, titled Identificador and Descricao, each created
 * by the inherited criaColuna and added in that order.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.metodoensaio.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoInspecaoColumnModel extends StandardColumnModel{
    
    public TipoInspecaoColumnModel(){
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descricao"));
    }
    
}
