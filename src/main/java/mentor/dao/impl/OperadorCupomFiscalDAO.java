package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class OperadorCupomFiscalDAO extends BaseDAO {
}
