package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoModalDAO extends BaseDAO {
}
