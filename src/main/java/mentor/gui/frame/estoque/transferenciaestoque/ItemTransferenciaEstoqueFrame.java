package mentor.gui.frame.estoque.transferenciaestoque;

public class ItemTransferenciaEstoqueFrame {
}
