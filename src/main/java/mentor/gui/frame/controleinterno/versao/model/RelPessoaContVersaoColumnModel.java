/*
 * Five columns matching RelPessoaContVersaoTableModel's indices: identifier, relationship date,
 * subject, expected finish date and actual finish date.
 */
package mentor.gui.frame.controleinterno.versao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Contact relationships linked to the version.
 */
public class RelPessoaContVersaoColumnModel extends StandardColumnModel {

    public RelPessoaContVersaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 50, true, "Assunto"));
        addColumn(criaColuna(3, 12, true, "Data Prev. Finalização"));
        addColumn(criaColuna(4, 12, true, "Data Finalização"));
    }
}
