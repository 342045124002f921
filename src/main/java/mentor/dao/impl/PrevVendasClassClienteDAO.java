package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PrevVendasClassClienteDAO extends BaseDAO {
}
