package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class InstituicaoEnsinoDAO extends BaseDAO {
}
