package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorTipoContribApuradaDAO extends BaseDAO {
}
