/*
 * Declares the six columns of an event list, from event id through an Exportar column, in the
 * order EventosMDFeTableModel uses when it serves values for indexes 0 to 5.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosMDFeColumnModel extends StandardColumnModel {

    public EventosMDFeColumnModel() {
        addColumn(criaColuna(0, 5, true, "ID Evento"));
        addColumn(criaColuna(1, 10, true, "Data Evento"));
        addColumn(criaColuna(2, 5, true, "Nr MDFe"));
        addColumn(criaColuna(3, 25, true, "Tranp."));
        addColumn(criaColuna(4, 10, true, "Tipo Evento"));
        addColumn(criaColuna(5, 5, true, "Exportar"));
    }
}
