package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PrevVendasUfDAO extends BaseDAO {
}
