package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemPrevVendasClassRepDAO extends BaseDAO {
}
