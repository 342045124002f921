package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ObsOrdemCompraDAO extends BaseDAO {
}
