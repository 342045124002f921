package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoDocAntCTe extends CoreBaseDAO {
}
