package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemAdPagtoTranspAgregadoDAO extends BaseDAO {
}
