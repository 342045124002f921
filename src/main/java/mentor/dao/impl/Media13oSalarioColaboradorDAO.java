package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class Media13oSalarioColaboradorDAO extends BaseDAO {
}
