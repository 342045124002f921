package mentor.gui.frame.pessoas.consultacadastropessoa;

public class ConsultaCadastroPessoaFrame {
}
