package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOCest extends CoreBaseDAO {
}
