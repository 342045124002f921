/*
 * Builds a three-column table layout bound to model indices 0 to 2: freight component id, freight
 * component name and column number.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ComponentesFreteColunaImportacaoPlanilhaColumnModel extends StandardColumnModel {

    public ComponentesFreteColunaImportacaoPlanilhaColumnModel() {
        super();
        addColumn(criaColuna(0, 30, true, "Id. Componente Frete"));
        addColumn(criaColuna(1, 50, true, "Componente Frete"));
        addColumn(criaColuna(2, 20, true, "Nr. Coluna"));
    }
}
