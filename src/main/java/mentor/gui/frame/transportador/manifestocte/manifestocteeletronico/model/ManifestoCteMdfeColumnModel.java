/*
 * Builds a four-column layout whose headers Série, Número, Chave and Gerar map to model indices 0
 * through 3, in that order.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteMdfeColumnModel extends StandardColumnModel {

    public ManifestoCteMdfeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Chave"));
        addColumn(criaColuna(3, 20, true, "Gerar"));
    }
}
