/*
 * Lays out the event code and description columns that EventoDescontoAutorizadoTableModel serves,
 * in that order.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Events of the authorized discount.
 */
public class EventoDescontoAutorizadoColumnModel extends StandardColumnModel {

    public EventoDescontoAutorizadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Evento"));
    }
}
