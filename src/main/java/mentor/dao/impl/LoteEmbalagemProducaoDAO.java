package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class LoteEmbalagemProducaoDAO extends BaseDAO {
}
