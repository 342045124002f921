package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ClassProdPerigDeParaDAO extends BaseDAO {
}
