package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOGrupoTipoDoc extends CoreBaseDAO {
}
