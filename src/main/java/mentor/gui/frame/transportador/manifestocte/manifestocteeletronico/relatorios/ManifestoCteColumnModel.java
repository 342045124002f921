/*
 * Four columns whose model indexes 0 to 3 match the getValueAt cases of ManifestoCteTableModel,
 * with the access-key column three times as wide.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteColumnModel extends StandardColumnModel {

    public ManifestoCteColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 60, true, "Chave"));
        addColumn(criaColuna(3, 20, true, "Status"));
    }
}
