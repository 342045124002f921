/*
 * Declares the sequence-number and register-text columns that the two-column SPED ECF register
 * table model fills.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroColumnModel extends StandardColumnModel {

    public SecfRegistroColumnModel() {
        addColumn(criaColuna(0, 6, true, "Nº"));
        addColumn(criaColuna(1, 40, true, "Registro"));
    }
}
