package mentor.dao.impl;

public class DAOObservacaoNotaTerceiros {
}
