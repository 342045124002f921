package mentor.gui.frame.pessoas.tomadorprestador;

public class TomadorPrestadorRPSFrame {
}
