package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ClienteFinanceiroDAO extends BaseDAO {
}
