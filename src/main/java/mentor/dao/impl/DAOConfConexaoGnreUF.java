package mentor.dao.impl;

public class DAOConfConexaoGnreUF {
}
