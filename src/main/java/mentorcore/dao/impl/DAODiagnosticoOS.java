package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAODiagnosticoOS extends CoreBaseDAO {
}
