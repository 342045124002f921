package mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar;

public class TempEtiqItemEmbProduto {
}
