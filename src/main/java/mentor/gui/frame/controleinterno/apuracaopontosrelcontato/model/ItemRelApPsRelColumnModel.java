/*
 * Defines four columns, indexes 0 to 3, headed Id., Nr. Protocolo, Finalização and Assunto;
 * Assunto gets 50 in criaColuna where the others get 10.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRelApPsRelColumnModel extends StandardColumnModel {

    public ItemRelApPsRelColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Nr. Protocolo"));
        addColumn(criaColuna(2, 10, true, "Finalização"));
        addColumn(criaColuna(3, 50, true, "Assunto"));
    }
}
