package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOFeriado extends CoreBaseDAO {
}
