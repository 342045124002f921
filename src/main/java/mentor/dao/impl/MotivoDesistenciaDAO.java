package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class MotivoDesistenciaDAO extends BaseDAO {
}
