package mentor.dao.impl;

public class DAOBloqueioCupomFiscal {
}
