package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class BalancaPesagemDAO extends BaseDAO {
}
