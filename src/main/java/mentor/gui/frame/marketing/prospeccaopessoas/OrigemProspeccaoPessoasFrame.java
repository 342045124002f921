package mentor.gui.frame.marketing.prospeccaopessoas;

public class OrigemProspeccaoPessoasFrame {
}
