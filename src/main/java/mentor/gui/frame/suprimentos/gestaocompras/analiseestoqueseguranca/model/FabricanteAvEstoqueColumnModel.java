/*
 * Declares a two-column table of fabricante identificador and name, both created with false as the
 * third criaColuna argument.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class FabricanteAvEstoqueColumnModel extends StandardColumnModel {

    public FabricanteAvEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Fabricante"));
    }
}
