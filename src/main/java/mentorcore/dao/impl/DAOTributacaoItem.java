package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTributacaoItem extends CoreBaseDAO {
}
