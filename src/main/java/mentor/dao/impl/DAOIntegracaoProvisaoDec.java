package mentor.dao.impl;

public class DAOIntegracaoProvisaoDec {
}
