package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class PrevisaoGrupoSituacaoDAO extends BaseDAO {
}
