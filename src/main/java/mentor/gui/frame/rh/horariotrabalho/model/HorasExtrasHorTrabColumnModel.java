/*
 * Declares the twelve column headers of an overtime table, in index order 0 to 11: an hours limit,
 * start and end times and an overtime percentage, then eight short day columns from "Dom" to
 * "Fer", all built with the same arguments apart from index and title.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class HorasExtrasHorTrabColumnModel extends StandardColumnModel{

    public HorasExtrasHorTrabColumnModel() {
        addColumn(criaColuna(0, 10, true, "Ate NR Horas"));
        addColumn(criaColuna(1, 10, true, "Hora Inicio"));
        addColumn(criaColuna(2, 10, true, "Hora Final"));
        addColumn(criaColuna(3, 10, true, "Perc. Hora Extra"));

        addColumn(criaColuna(4, 10, true, "Dom"));
        addColumn(criaColuna(5, 10, true, "Seg"));
        addColumn(criaColuna(6, 10, true, "Ter"));
        addColumn(criaColuna(7, 10, true, "Qua"));
        addColumn(criaColuna(8, 10, true, "Qui"));
        addColumn(criaColuna(9, 10, true, "Sex"));
        addColumn(criaColuna(10, 10, true, "Sab"));
        addColumn(criaColuna(11, 10, true, "Fer"));
    }



}
