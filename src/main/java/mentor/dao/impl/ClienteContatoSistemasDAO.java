package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ClienteContatoSistemasDAO extends BaseDAO {
}
