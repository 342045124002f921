package mentor.utilities.classificacaoprodutos;

/**
 * Marcas de uma classificação de produtos: sintética (grupo) ou analítica (folha).
 */
public class ClassificacaoProdutosConstants {

    public static final String SINTETICA = "S";
    public static final String ANALITICA = "A";
}
