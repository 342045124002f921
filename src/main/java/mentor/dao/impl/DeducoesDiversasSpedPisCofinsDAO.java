package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class DeducoesDiversasSpedPisCofinsDAO extends BaseDAO {
}
