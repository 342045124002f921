package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class LoteFcontDAO extends BaseDAO {
}
