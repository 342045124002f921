package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivoAnexoJ800ColumnModel extends StandardColumnModel {
}
