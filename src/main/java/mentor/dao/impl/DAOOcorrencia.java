package mentor.dao.impl;

public class DAOOcorrencia {
}
