package mentor.dao.impl;

public class DAOConfConexaoCTeUF {
}
