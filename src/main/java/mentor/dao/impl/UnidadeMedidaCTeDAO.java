package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class UnidadeMedidaCTeDAO extends BaseDAO {
}
