package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorAtividadeDAO extends BaseDAO {
}
