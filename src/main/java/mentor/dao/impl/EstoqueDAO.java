package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EstoqueDAO extends BaseDAO {
}
