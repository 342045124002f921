package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class GrupodeBaixaDAO extends BaseDAO {
}
