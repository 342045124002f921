package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class DiariasCteDAO extends BaseDAO {
}
