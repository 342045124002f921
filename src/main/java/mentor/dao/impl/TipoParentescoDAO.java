package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoParentescoDAO extends BaseDAO {
}
