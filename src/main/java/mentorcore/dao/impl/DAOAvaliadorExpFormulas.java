package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOAvaliadorExpFormulas extends CoreBaseDAO {
}
