package mentor.gui.frame.pessoas.cliente;

public class ClienteFrame {
}
