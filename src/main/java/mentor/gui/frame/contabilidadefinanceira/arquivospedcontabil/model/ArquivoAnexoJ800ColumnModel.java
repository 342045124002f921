package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * RTF files attached as register J800: file name and path.
 */
public class ArquivoAnexoJ800ColumnModel extends StandardColumnModel {

    public ArquivoAnexoJ800ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Nome Arquivo"));
        addColumn(criaColuna(1, 60, true, "Caminho"));
    }
}
