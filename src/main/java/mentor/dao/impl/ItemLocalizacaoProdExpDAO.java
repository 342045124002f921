package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemLocalizacaoProdExpDAO extends BaseDAO {
}
