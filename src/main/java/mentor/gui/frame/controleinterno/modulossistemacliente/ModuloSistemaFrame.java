package mentor.gui.frame.controleinterno.modulossistemacliente;

public class ModuloSistemaFrame {
}
