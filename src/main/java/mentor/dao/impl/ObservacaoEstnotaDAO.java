package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ObservacaoEstnotaDAO extends BaseDAO {
}
