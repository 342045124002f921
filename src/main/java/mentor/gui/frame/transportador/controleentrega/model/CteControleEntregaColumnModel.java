package mentor.gui.frame.transportador.controleentrega.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteControleEntregaColumnModel extends StandardColumnModel {
}
