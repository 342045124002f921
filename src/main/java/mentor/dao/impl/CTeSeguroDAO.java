package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CTeSeguroDAO extends BaseDAO {
}
