/*
 * Defines two grid columns, code and causing agent, at model indexes 0 and 1 of
 * AgenteCausadorTableModel.
 */
package mentor.gui.frame.rh.sesmt.cat.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Causing agents of the work accident.
 */
public class AgenteCausadorColumnModel extends StandardColumnModel {

    public AgenteCausadorColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Agente Causador"));
    }
}
