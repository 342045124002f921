package mentor.dao.impl;

public class DAOTipoOperacaoCte {
}
