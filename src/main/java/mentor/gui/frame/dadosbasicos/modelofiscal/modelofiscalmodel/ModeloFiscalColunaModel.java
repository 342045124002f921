package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloFiscalColunaModel extends StandardColumnModel {
}
