/*
 * Declares the four headed columns of the INSS return table, in the same index order as
 * EsocValoresInssTableModel returns its values.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoinss;

import mentor.gui.components.table.StandardColumnModel;

public class EsocValoresInssColumnModel extends StandardColumnModel {

    public EsocValoresInssColumnModel() {
        addColumn(criaColuna(0, 50, true, "Colaborador"));
        addColumn(criaColuna(1, 20, true, "Tipo Evento"));
        addColumn(criaColuna(2, 20, true, "Vlr Esocial"));
        addColumn(criaColuna(3, 20, true, "Vlr Calculado"));
    }
}
