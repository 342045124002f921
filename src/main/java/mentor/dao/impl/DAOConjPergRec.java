package mentor.dao.impl;

public class DAOConjPergRec {
}
