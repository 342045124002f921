package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoSalarioDAO extends BaseDAO {
}
