package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesContabeisBaixaTit extends CoreBaseDAO {
}
