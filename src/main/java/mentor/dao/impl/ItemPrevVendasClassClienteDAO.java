package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemPrevVendasClassClienteDAO extends BaseDAO {
}
