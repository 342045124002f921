package mentor.gui.frame.dadosbasicos.servidoremail;

public class ServidorEmailFrame {
}
