package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoServicoCteDAO extends BaseDAO {
}
