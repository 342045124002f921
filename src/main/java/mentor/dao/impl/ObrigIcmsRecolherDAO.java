package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ObrigIcmsRecolherDAO extends BaseDAO {
}
