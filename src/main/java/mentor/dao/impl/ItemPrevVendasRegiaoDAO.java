package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemPrevVendasRegiaoDAO extends BaseDAO {
}
