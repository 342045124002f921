package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemPreVendaCupomFiscalDAO extends BaseDAO {
}
