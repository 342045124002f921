package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class InteractiveWizardDAO extends BaseDAO {
}
