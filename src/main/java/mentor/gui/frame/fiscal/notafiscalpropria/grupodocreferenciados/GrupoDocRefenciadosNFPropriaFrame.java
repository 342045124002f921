package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados;

public class GrupoDocRefenciadosNFPropriaFrame {
}
