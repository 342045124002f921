package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CartaCorrecaoDAO extends BaseDAO {
}
