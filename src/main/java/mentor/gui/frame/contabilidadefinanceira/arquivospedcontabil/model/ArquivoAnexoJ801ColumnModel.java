package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * RTF files attached as register J801: file name and path.
 */
public class ArquivoAnexoJ801ColumnModel extends StandardColumnModel {

    public ArquivoAnexoJ801ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome Arquivo"));
        addColumn(criaColuna(1, 60, true, "Caminho"));
    }
}
