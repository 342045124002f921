/*
 * Sets up seven column headers for issuer and responsible-party identifiers, names and CNPJ plus a
 * purchase-voucher number, bound to model indices 0 to 2 and 4 to 7.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteValePedagioColumnModel extends StandardColumnModel {

    public ManifestoCteValePedagioColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. emissor"));
        addColumn(criaColuna(1, 20, true, "Emissor"));
        addColumn(criaColuna(2, 20, true, "Cnpj Emissor"));
        addColumn(criaColuna(4, 20, true, "Nr. Comp. Compra"));
        addColumn(criaColuna(5, 20, true, "Id. Resp"));
        addColumn(criaColuna(6, 20, true, "Responsável"));
        addColumn(criaColuna(7, 20, true, "Cnpj Responsável"));
    }
}
