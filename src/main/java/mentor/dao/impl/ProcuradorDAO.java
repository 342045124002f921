package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ProcuradorDAO extends BaseDAO {
}
