package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoMedicamentoDAO extends BaseDAO {
}
