/*
 * Declares the column layout of a manifest table: series, number, issue date, status code and
 * status description, in model indexes 0 to 4.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteColumnModel extends StandardColumnModel {

    public ManifestoCteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Série"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 20, true, "Status"));
        addColumn(criaColuna(4, 20, true, "Desc. Status"));
    }
}
