package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class RatDAO extends BaseDAO {
}
