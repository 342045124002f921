package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

public class FornecedoraImportacaoValeTransporteFrame {
}
