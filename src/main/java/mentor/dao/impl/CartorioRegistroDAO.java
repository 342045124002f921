package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CartorioRegistroDAO extends BaseDAO {
}
