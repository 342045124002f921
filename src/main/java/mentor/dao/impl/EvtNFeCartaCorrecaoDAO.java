package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class EvtNFeCartaCorrecaoDAO extends BaseDAO {
}
