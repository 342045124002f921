package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class BorderoFinanceiroDAO extends BaseDAO {
}
