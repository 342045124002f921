package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOIntegrandoMovFolhas extends CoreBaseDAO {
}
