package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EspecieCulturaDAO extends BaseDAO {
}
