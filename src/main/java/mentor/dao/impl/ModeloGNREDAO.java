package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ModeloGNREDAO extends BaseDAO {
}
