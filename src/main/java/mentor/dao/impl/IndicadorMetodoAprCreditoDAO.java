package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class IndicadorMetodoAprCreditoDAO extends BaseDAO {
}
