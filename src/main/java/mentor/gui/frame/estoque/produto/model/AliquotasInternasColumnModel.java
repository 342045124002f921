package mentor.gui.frame.estoque.produto.model;

import mentor.gui.components.table.StandardColumnModel;

public class AliquotasInternasColumnModel extends StandardColumnModel {
}
