package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorRegimeCumulativoDAO extends BaseDAO {
}
