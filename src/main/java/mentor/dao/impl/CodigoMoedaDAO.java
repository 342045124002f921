package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CodigoMoedaDAO extends BaseDAO {
}
