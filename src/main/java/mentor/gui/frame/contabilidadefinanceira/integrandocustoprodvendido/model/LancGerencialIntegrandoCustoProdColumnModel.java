package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancGerencialIntegrandoCustoProdColumnModel extends StandardColumnModel {
}
