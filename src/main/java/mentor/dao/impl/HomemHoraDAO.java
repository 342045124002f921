package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class HomemHoraDAO extends BaseDAO {
}
