package mentor.dao.impl;

public class DAOObservacaoNotaPropria {
}
