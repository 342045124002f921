package mentor.gui.frame.pcp.planejtempotrabalhopcp.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Days of the work time planning, with the hours worked.
 */
public class DiaPlanHorarioPCPColumnModel extends StandardColumnModel {

    public DiaPlanHorarioPCPColumnModel() {
        addColumn(criaColuna(0, 12, true, "Dia"));
        addColumn(criaColuna(1, 12, true, "Horas Trabalhadas", new ContatoDoubleTextField(2)));
    }
}
