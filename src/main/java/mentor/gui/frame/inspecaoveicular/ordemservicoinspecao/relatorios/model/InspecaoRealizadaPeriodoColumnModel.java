/*
 * Defines two table columns, scope identifier and scope description, bound to model indexes 0 and
 * 1 with widths 10 and 50.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class InspecaoRealizadaPeriodoColumnModel extends StandardColumnModel {

    public InspecaoRealizadaPeriodoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Escopo"));
        addColumn(criaColuna(1, 50, true, "Escopo"));


    }
}
