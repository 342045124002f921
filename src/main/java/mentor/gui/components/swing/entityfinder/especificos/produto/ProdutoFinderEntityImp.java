package mentor.gui.components.swing.entityfinder.especificos.produto;

public class ProdutoFinderEntityImp {
}
