package mentor.dao.impl;

public class DAOTransferenciaEstoque {
}
