package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemPagtoTranspAgregadoDAO extends BaseDAO {
}
