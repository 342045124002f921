package mentor.gui.frame.pcp.ordemservicoprodsobenc;

public class OrdemServicoProdSobEncFrame {
}
