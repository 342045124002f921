package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

public class ControleContLinhaVlr {
}
