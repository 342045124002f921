package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class RemDestFretePcaPedagioDAO extends BaseDAO {
}
