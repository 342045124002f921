package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CartaoValePedagioDAO extends BaseDAO {
}
