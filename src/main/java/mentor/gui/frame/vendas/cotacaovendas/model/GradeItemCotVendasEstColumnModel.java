package mentor.gui.frame.vendas.cotacaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemCotVendasEstColumnModel extends StandardColumnModel {
}
