package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PlanoContaSpedDAO extends BaseDAO {
}
