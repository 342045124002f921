package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorNrParcelasSpedPisCofinsDAO extends BaseDAO {
}
