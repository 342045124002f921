package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SubdivisaoOSLinhaProdDAO extends BaseDAO {
}
