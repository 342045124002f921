package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOLogCliente extends CoreBaseDAO {
}
