package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ModeloDiariaCteDAO extends BaseDAO {
}
