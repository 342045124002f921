package mentor.dao.impl;

public class DAOIntegracaoProvisaoFerias {
}
