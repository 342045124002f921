package mentor.dao.impl;

public class DAOItemMovimentoFerias {
}
