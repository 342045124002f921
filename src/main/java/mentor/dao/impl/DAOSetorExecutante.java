package mentor.dao.impl;

public class DAOSetorExecutante {
}
