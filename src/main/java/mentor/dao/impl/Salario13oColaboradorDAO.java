package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class Salario13oColaboradorDAO extends BaseDAO {
}
