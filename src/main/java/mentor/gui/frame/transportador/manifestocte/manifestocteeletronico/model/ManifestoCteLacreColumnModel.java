/*
 * Defines a single-column layout headed "Nr Lacre", bound to model index 0.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteLacreColumnModel extends StandardColumnModel {

    public ManifestoCteLacreColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nr Lacre"));
    }
}
