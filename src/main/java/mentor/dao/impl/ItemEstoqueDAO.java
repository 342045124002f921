package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemEstoqueDAO extends BaseDAO {
}
