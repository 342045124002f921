package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SpedContabilDAO extends BaseDAO {
}
