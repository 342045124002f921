package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoLancamentoFcontDAO extends BaseDAO {
}
