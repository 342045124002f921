package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ModeloEventosDAO extends BaseDAO {
}
