package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteColumnModel extends StandardColumnModel {
}
