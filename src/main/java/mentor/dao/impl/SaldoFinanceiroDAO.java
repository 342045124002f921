package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SaldoFinanceiroDAO extends BaseDAO {
}
