package mentor.gui.frame.patrimonio.depreciacaociap;

public class ItemDepreciacaoCiapFrame {
}
