package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoFeriasDAO extends BaseDAO {
}
