package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class MarcaDAO extends BaseDAO {
}
