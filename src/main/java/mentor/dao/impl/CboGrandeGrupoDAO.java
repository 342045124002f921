package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class CboGrandeGrupoDAO extends BaseDAO {
}
