package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EnvioArquivosNFeDAO extends BaseDAO {
}
