package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedAlmoxColumnModel extends StandardColumnModel {
}
