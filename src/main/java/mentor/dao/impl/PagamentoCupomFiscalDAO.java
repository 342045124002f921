package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PagamentoCupomFiscalDAO extends BaseDAO {
}
