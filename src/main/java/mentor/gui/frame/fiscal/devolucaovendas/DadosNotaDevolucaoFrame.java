package mentor.gui.frame.fiscal.devolucaovendas;

public class DadosNotaDevolucaoFrame {
}
