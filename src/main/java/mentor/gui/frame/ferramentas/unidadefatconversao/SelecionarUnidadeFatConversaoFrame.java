package mentor.gui.frame.ferramentas.unidadefatconversao;

public class SelecionarUnidadeFatConversaoFrame {
}
