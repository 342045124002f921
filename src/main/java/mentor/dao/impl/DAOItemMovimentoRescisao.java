package mentor.dao.impl;

public class DAOItemMovimentoRescisao {
}
