/*
 * Defines the three columns of the attachments table, at the indices
 * AnexoEmailTableModel.getValueAt answers: file name, path and size in bytes.
 */
package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Files attached to the e-mail.
 */
public class AnexoEmailColumnModel extends StandardColumnModel {

    public AnexoEmailColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome Arquivo"));
        addColumn(criaColuna(1, 50, true, "Caminho"));
        addColumn(criaColuna(2, 12, true, "Tamanho (bytes)"));
    }
}
