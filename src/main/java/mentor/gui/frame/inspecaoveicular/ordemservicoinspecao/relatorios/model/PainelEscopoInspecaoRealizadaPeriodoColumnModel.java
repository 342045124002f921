/*
 * Defines the scope dialog's three columns: identifier, description and the "Adicionar?" tick
 * column. They are bound to model indexes 0, 1 and 2.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class PainelEscopoInspecaoRealizadaPeriodoColumnModel extends StandardColumnModel {

    public PainelEscopoInspecaoRealizadaPeriodoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Id. Escopo"));
        addColumn(criaColuna(1, 100, true, "Escopo"));
        addColumn(criaColuna(2, 20, true, "Adicionar?"));


    }
}
