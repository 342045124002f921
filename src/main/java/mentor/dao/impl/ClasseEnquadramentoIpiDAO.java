package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ClasseEnquadramentoIpiDAO extends BaseDAO {
}
