/*
 * Lays out four equal-width columns for choosing RPS entries to export as XML: series, NFS-e
 * number, RPS key and a generate flag.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExportarXMLRpsColumnModel extends StandardColumnModel {

    public ExportarXMLRpsColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número NFSe"));
        addColumn(criaColuna(2, 20, true, "Chave RPS"));
        addColumn(criaColuna(3, 20, true, "Gerar"));
    }
}
