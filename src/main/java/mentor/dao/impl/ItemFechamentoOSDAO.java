package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemFechamentoOSDAO extends BaseDAO {
}
