/*
 * Declares the three device table columns, Id, Descricao and Serial, bound to model indices 0 to
 * 2.
 */
package mentor.gui.frame.businessintelligence.configuracaopainelbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfDispositivoPainelBIColumnModel extends StandardColumnModel {

    public ConfDispositivoPainelBIColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
        addColumn(criaColuna(2, 10, true, "Serial"));
    }
}
