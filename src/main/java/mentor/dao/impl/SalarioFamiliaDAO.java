package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SalarioFamiliaDAO extends BaseDAO {
}
