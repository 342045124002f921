package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

public class OrdemServicoProdLinhaProdFrame {
}
