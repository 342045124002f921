package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Net values of the open rescissions linked to the payroll.
 */
public class AbPeriodoColumnModel extends StandardColumnModel {

    public AbPeriodoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nº Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 30, true, "Evento"));
        addColumn(criaColuna(3, 12, true, "Valor"));
    }
}
