/*
 * Declares six headers for a ticket grid at model indexes 0 to 5, from the protocol number through
 * a final column labelled Atender.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class TicketAtendTouchColumnModel extends StandardColumnModel {

    public TicketAtendTouchColumnModel() {
        addColumn(criaColuna(0, 10, true, "Protocolo"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Usuario"));
        addColumn(criaColuna(3, 10, true, "Nodo"));
        addColumn(criaColuna(4, 10, true, "Observação"));
        addColumn(criaColuna(5, 10, true, "Atender"));
    }

}
