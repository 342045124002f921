package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class RegimeTributarioDAO extends BaseDAO {
}
