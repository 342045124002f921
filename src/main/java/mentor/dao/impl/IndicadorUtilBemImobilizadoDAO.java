package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorUtilBemImobilizadoDAO extends BaseDAO {
}
