/*
 * Declares three table columns, titled CIOT, Pessoa and CPF/CNPJ, in that order, each built
 * through criaColuna.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

public class CIOTMDFeColumnModel extends StandardColumnModel {

    public CIOTMDFeColumnModel() {

        addColumn(criaColuna(0, 5, true, "CIOT"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 5, true, "CPF/CNPJ"));
    }
}
