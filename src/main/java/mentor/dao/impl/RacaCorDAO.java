package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class RacaCorDAO extends BaseDAO {
}
