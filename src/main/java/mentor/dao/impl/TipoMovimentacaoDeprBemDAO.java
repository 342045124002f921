package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoMovimentacaoDeprBemDAO extends BaseDAO {
}
