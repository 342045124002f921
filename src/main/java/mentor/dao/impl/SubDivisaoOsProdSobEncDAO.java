package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SubDivisaoOsProdSobEncDAO extends BaseDAO {
}
