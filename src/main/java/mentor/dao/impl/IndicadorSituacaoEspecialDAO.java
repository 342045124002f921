package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorSituacaoEspecialDAO extends BaseDAO {
}
