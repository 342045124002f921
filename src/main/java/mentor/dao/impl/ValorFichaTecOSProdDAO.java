package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ValorFichaTecOSProdDAO extends BaseDAO {
}
