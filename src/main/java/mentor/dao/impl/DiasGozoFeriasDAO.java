package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class DiasGozoFeriasDAO extends BaseDAO {
}
