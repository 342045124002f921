package mentor.dao.impl;

public class DAODirf {
}
