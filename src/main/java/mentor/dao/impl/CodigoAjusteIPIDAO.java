package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CodigoAjusteIPIDAO extends BaseDAO {
}
