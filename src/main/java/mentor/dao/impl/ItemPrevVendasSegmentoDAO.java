package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemPrevVendasSegmentoDAO extends BaseDAO {
}
