package mentor.dao.impl;

public class DAOClassificacaoProdutoANP {
}
