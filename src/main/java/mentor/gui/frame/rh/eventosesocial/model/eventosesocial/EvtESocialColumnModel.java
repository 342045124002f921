/*
 * Builds the column layout for the eSocial event grid, mapping header texts to
 * EvtESocialTableModel column indexes 0 to 10.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import mentor.gui.components.table.StandardColumnModel;

public class EvtESocialColumnModel extends StandardColumnModel {

    public EvtESocialColumnModel(boolean b) {

        addColumn(criaColuna(0, 50, true, "Usuario"));
        addColumn(criaColuna(1, 20, true, "Registro"));
        addColumn(criaColuna(2, 20, true, "Tipo"));
        addColumn(criaColuna(3, 30, true, "Geração"));
        addColumn(criaColuna(4, 30, true, "In. Val"));
        addColumn(criaColuna(5, 30, true, "Térm. Val"));
        addColumn(criaColuna(6, 50, true, "Origem"));
        // When b is false, the Desativar (7) and Recibo (10) columns are left out. The other
        // columns keep their model indexes, so the table model still serves all 11 and only the
        // view omits two.
        if (b) {
            addColumn(criaColuna(7, 30, true, "Desativar"));
        }
        addColumn(criaColuna(8, 40, true, "Descrição"));
        addColumn(criaColuna(9, 20, true, "Status"));
        if (b) {
            addColumn(criaColuna(10, 50, true, "Recibo"));
        }
    }

}
