package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PerfilSpedFiscalDAO extends BaseDAO {
}
