package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CodigoBaixaDevolucaoDAO extends BaseDAO {
}
