/*
 * Declares the four columns that display LaudoMetodoEnsaioTableModel's values, matching its
 * indices 0 to 3: identifier, test method, discriminação and result.
 */
package mentor.gui.frame.inspecaoveicular.laudotecnico.model;

import mentor.gui.components.table.StandardColumnModel;

public class LaudoMetodoEnsarioColumnModel extends StandardColumnModel {

    public LaudoMetodoEnsarioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Metodo Ensaio"));
        addColumn(criaColuna(2, 80, true, "Discriminação"));
        addColumn(criaColuna(3, 80, true, "Resultado"));
    }
}
