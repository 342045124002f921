package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOApuracaoQuantidadeBancoHoras extends CoreBaseDAO {
}
