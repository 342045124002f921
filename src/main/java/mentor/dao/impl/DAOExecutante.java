package mentor.dao.impl;

public class DAOExecutante {
}
