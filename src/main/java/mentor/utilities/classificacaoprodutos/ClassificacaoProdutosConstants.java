package mentor.utilities.classificacaoprodutos;

/**
 * Marcas de uma classificação de produtos, como as dos planos de contas e centros de custo:
 * sintética (grupo, 0) ou analítica (folha, 1).
 */
public class ClassificacaoProdutosConstants {

    public static final Short SINTETICA = 0;
    public static final Short ANALITICA = 1;
}
