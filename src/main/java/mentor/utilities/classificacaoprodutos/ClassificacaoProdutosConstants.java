package mentor.utilities.classificacaoprodutos;

public class ClassificacaoProdutosConstants {
}
