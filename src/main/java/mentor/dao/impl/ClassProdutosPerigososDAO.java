package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ClassProdutosPerigososDAO extends BaseDAO {
}
