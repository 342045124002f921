/*
 * Declares four header columns, Escopo, Tipo de Inspeção, Procedimento and Revisão, in that order,
 * each built through criaColuna with its index as the first argument.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesInspecaoVeicularEscopoColumnModel extends StandardColumnModel {

    public OpcoesInspecaoVeicularEscopoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Escopo"));
        addColumn(criaColuna(1, 30, true, "Tipo de Inspeção"));
        addColumn(criaColuna(2, 15, true, "Procedimento"));
        addColumn(criaColuna(3, 15, true, "Revisão"));
    }
}
