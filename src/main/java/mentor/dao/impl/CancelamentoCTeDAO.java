package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CancelamentoCTeDAO extends BaseDAO {
}
