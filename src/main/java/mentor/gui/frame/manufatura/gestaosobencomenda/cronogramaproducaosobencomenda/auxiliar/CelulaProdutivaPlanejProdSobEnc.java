package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

public class CelulaProdutivaPlanejProdSobEnc {
}
