/*
 * Defines the single column, headed Modelo Ficha Técnica, of a technical-sheet model table.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloFichaTecnicaColumnModel extends StandardColumnModel {

    public ModeloFichaTecnicaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Modelo Ficha Técnica"));
    }

}
