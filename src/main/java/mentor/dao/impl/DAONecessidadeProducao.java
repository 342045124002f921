package mentor.dao.impl;

public class DAONecessidadeProducao {
}
