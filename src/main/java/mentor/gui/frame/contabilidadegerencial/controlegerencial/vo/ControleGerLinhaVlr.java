package mentor.gui.frame.contabilidadegerencial.controlegerencial.vo;

public class ControleGerLinhaVlr {
}
