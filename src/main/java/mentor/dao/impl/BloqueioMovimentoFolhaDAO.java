package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class BloqueioMovimentoFolhaDAO extends BaseDAO {
}
