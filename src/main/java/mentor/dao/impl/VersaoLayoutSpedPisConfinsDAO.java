package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class VersaoLayoutSpedPisConfinsDAO extends BaseDAO {
}
