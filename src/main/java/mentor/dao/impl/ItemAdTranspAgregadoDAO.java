package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemAdTranspAgregadoDAO extends BaseDAO {
}
