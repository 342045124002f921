package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SpedPisCofinsReceitaBrutaRateioDAO extends BaseDAO {
}
