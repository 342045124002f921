package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IdentBemImobilizadoDAO extends BaseDAO {
}
