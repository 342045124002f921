package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EntResponsavelPCSpedDAO extends BaseDAO {
}
