package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ProcessoFiscalDAO extends BaseDAO {
}
