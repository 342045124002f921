package mentor.gui.frame.vendas.pedido_1.importarexcel;

public class ItemImportaPedidoExcel {
}
