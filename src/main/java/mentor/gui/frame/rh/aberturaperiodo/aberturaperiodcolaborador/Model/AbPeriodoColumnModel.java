package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Periods of the vacation opening: dates, days and cost center.
 */
public class AbPeriodoColumnModel extends StandardColumnModel {

    public AbPeriodoColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data Inicial"));
        addColumn(criaColuna(1, 12, true, "Data Final"));
        addColumn(criaColuna(2, 10, true, "Dias Úteis"));
        addColumn(criaColuna(3, 10, true, "Dias Folga"));
        addColumn(criaColuna(4, 10, true, "Dias Feriados"));
        addColumn(criaColuna(5, 30, true, "Centro Custo"));
    }
}
