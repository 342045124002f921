/*
 * Declares the start-hour and end-hour columns, whose indexes match PeriodoHorTrabTableModel.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class PeriodoHorTrabColumnModel extends StandardColumnModel {

    public PeriodoHorTrabColumnModel(){
        addColumn(criaColuna(0, 10, true, "Hora Início"));
        addColumn(criaColuna(1, 10, true, "Hora Fim"));
    }

}
