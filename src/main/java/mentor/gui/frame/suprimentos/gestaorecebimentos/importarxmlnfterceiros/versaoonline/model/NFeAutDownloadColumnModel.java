/*
 * Defines the six columns of the consulted-NFe table: number, issue date, issuer, CNPJ, key and
 * status. Each column is built by criaColuna with model indexes 0 to 5 and a second number, 25 for
 * status and 10 or 5 for the others.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class NFeAutDownloadColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(NFeAutDownloadColumnModel.class);

    public NFeAutDownloadColumnModel() {
        addColumn(criaColuna(0, 5, true, "Numero"));
        addColumn(criaColuna(1, 10, true, "Data Emissao"));
        addColumn(criaColuna(2, 5, true, "Emitente"));
        addColumn(criaColuna(3, 5, true, "CNPJ"));
        addColumn(criaColuna(4, 5, true, "Chave"));
        addColumn(criaColuna(5, 25, true, "Status"));
    }
}
