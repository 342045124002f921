package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PrevVendasRegiaoDAO extends BaseDAO {
}
