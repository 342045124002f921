package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PrevVendasSegmentoDAO extends BaseDAO {
}
