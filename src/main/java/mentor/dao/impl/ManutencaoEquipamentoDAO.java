package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class ManutencaoEquipamentoDAO extends BaseDAO {
}
