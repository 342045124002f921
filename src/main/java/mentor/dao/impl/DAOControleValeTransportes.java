package mentor.dao.impl;

public class DAOControleValeTransportes {
}
