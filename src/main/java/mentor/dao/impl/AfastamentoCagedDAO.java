package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class AfastamentoCagedDAO extends BaseDAO {
}
