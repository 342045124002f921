/*
 * Defines three columns for the recall-program scope table: identifier, scope description and
 * inspection type, bound to model indexes 0, 1 and 2.
 */
package mentor.gui.frame.inspecaoveicular.programarecall.model;

import mentor.gui.components.table.StandardColumnModel;

public class EscopoProgramaRecallColumnModel extends StandardColumnModel {

    public EscopoProgramaRecallColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Escopo"));
        addColumn(criaColuna(2, 20, true, "Tipo de inspeção"));
    }
    
}
