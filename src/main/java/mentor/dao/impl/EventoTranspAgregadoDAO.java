package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EventoTranspAgregadoDAO extends BaseDAO {
}
