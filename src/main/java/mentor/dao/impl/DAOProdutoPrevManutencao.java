package mentor.dao.impl;

public class DAOProdutoPrevManutencao {
}
