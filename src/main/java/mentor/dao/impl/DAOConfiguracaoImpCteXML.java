package mentor.dao.impl;

public class DAOConfiguracaoImpCteXML {
}
