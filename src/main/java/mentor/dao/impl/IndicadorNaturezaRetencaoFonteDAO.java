package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorNaturezaRetencaoFonteDAO extends BaseDAO {
}
