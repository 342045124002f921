package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SpedFcontDAO extends BaseDAO {
}
