package mentor.dao.impl;

public class DAOBloqueioTransfContaValor {
}
