package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoControleQualidade extends CoreBaseDAO {
}
