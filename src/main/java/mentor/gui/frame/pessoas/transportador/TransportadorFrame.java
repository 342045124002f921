package mentor.gui.frame.pessoas.transportador;

public class TransportadorFrame {
}
