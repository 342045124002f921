package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TransportadorAgregadoEventosDAO extends BaseDAO {
}
