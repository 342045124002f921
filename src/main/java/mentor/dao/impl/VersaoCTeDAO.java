package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class VersaoCTeDAO extends BaseDAO {
}
