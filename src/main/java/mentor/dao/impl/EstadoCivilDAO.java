package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EstadoCivilDAO extends BaseDAO {
}
