package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class VinculoEmpregaticioDAO extends BaseDAO {
}
