package mentor.dao.impl;

public class DAOAutorizacaoRetirada {
}
