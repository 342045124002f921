package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaListagemColumnModel extends StandardColumnModel {
}
