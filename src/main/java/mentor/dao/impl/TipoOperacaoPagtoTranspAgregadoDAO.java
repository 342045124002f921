package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoOperacaoPagtoTranspAgregadoDAO extends BaseDAO {
}
