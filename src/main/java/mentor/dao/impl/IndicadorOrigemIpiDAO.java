package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorOrigemIpiDAO extends BaseDAO {
}
