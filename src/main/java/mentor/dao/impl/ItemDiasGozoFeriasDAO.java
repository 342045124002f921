package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemDiasGozoFeriasDAO extends BaseDAO {
}
