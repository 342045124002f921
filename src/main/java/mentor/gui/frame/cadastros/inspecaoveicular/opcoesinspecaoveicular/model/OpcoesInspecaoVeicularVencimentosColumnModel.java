/*
 * Declares the four header columns of the expiry table: inspection type, initial year, final year
 * and period in months, in the order OpcoesInspecaoVeicularVencimentosTableModel serves them.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesInspecaoVeicularVencimentosColumnModel extends StandardColumnModel {

    public OpcoesInspecaoVeicularVencimentosColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo de Inspecao"));
        addColumn(criaColuna(1, 15, true, "Ano Inicial"));
        addColumn(criaColuna(2, 15, true, "Ano Final"));
        addColumn(criaColuna(3, 15, true, "Periodo(Meses)"));
    }
}
