package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndOrigCredBemPisCofinsDAO extends BaseDAO {
}
