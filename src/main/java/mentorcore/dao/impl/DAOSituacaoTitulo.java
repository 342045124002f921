package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOSituacaoTitulo extends CoreBaseDAO {
}
