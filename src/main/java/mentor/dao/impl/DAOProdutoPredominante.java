package mentor.dao.impl;

public class DAOProdutoPredominante {
}
