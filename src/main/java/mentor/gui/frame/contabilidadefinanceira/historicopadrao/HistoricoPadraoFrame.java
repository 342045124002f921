package mentor.gui.frame.contabilidadefinanceira.historicopadrao;

public class HistoricoPadraoFrame {
}
