/*
 * Display columns of the contracting-party table (identifier, name and CNPJ/CPF) at indexes 0 to
 * 2, matching its table model's cases.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteContratanteColumnModel extends StandardColumnModel {

    public ManifestoCteContratanteColumnModel() {
        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Pessoa"));
        addColumn(criaColuna(2, 80, true, "CNPJ/CPF"));
    }
}
