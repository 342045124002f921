package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PreVendaCupomFiscalDAO extends BaseDAO {
}
