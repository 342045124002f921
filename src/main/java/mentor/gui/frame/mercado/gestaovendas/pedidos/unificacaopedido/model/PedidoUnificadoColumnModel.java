package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoUnificadoColumnModel extends StandardColumnModel {
}
