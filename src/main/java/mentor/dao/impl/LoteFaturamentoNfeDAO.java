package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class LoteFaturamentoNfeDAO extends BaseDAO {
}
