package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class SaldoEstProprioUnificadoDAO extends BaseDAO {
}
