package mentor.gui.frame.marketing.prospeccaopessoas;

public class ProspeccaoPessoasEventoFrame {
}
