package mentor.dao.impl;

public class DAOExclusaoColeta {
}
