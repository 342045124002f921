package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class TipoLigacaoEnergiaDAO extends BaseDAO {
}
