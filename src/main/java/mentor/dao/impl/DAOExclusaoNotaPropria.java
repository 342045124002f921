package mentor.dao.impl;

public class DAOExclusaoNotaPropria {
}
