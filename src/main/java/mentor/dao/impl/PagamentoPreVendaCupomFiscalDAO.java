package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PagamentoPreVendaCupomFiscalDAO extends BaseDAO {
}
