package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PropriedadeRuralDAO extends BaseDAO {
}
