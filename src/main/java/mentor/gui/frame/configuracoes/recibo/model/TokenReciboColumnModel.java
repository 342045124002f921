package mentor.gui.frame.configuracoes.recibo.model;

import mentor.gui.components.table.StandardColumnModel;

public class TokenReciboColumnModel extends StandardColumnModel {
}
