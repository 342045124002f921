package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EstoqueAberturaSpedPisCofinsDAO extends BaseDAO {
}
