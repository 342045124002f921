package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ImagemPessoaDAO extends BaseDAO {
}
