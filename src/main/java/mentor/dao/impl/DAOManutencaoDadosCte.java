package mentor.dao.impl;

public class DAOManutencaoDadosCte {
}
