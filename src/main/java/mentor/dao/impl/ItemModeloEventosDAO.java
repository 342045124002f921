package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemModeloEventosDAO extends BaseDAO {
}
