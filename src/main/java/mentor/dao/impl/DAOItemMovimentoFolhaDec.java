package mentor.dao.impl;

public class DAOItemMovimentoFolhaDec {
}
