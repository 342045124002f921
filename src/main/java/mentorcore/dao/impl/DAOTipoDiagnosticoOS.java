package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoDiagnosticoOS extends CoreBaseDAO {
}
