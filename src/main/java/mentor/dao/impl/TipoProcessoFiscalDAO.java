package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoProcessoFiscalDAO extends BaseDAO {
}
