package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SaldoEstoqueDAO extends BaseDAO {
}
