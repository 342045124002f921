package mentor.gui.frame.dadosbasicos.opcoesfaturamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPedidoOtimizadoGrupoDescMasterColumnModel extends StandardColumnModel {
}
