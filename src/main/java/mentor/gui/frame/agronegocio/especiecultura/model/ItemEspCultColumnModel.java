package mentor.gui.frame.agronegocio.especiecultura.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemEspCultColumnModel extends StandardColumnModel {
}
