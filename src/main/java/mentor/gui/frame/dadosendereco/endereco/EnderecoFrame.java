package mentor.gui.frame.dadosendereco.endereco;

public class EnderecoFrame {
}
