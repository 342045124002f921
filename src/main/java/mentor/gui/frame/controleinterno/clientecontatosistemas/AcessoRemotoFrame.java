package mentor.gui.frame.controleinterno.clientecontatosistemas;

public class AcessoRemotoFrame {
}
