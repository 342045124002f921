/*
 * Single-column layout whose only column, at index 0, holds the seal number.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteLacreColumnModel extends StandardColumnModel{
    public CteLacreColumnModel(){
        addColumn(criaColuna(0, 20, true, "Nr Lacre"));
    }
}
