package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemCartaCorrecaoDAO extends BaseDAO {
}
