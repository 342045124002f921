package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class DeducoesDiversasDAO extends BaseDAO {
}
