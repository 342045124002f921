package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class AdiantamentoTranspAgregadoDAO extends BaseDAO {
}
