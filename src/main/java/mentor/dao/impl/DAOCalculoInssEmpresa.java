package mentor.dao.impl;

public class DAOCalculoInssEmpresa {
}
