package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PagtoTranspAgregadoDAO extends BaseDAO {
}
