package mentor.dao.impl;

public class DAOBloqueioCte {
}
