package mentor.dao.impl;

public class DAODeParaUnidMedidaRPS {
}
