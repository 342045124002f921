package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ClienteFaturamentoDAO extends BaseDAO {
}
