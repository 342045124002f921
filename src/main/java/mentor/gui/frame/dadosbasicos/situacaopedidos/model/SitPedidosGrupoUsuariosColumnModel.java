package mentor.gui.frame.dadosbasicos.situacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class SitPedidosGrupoUsuariosColumnModel extends StandardColumnModel {
}
