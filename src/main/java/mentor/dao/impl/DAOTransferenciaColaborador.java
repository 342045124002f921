package mentor.dao.impl;

public class DAOTransferenciaColaborador {
}
