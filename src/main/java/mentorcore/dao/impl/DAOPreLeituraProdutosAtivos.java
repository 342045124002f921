package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOPreLeituraProdutosAtivos extends CoreBaseDAO {
}
