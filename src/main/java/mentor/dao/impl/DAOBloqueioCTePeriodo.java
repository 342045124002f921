package mentor.dao.impl;

public class DAOBloqueioCTePeriodo {
}
