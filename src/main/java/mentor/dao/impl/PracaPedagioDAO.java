package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PracaPedagioDAO extends BaseDAO {
}
