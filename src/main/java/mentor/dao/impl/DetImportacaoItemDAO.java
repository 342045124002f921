package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class DetImportacaoItemDAO extends BaseDAO {
}
