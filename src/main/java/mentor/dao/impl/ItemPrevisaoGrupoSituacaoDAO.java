package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ItemPrevisaoGrupoSituacaoDAO extends BaseDAO {
}
