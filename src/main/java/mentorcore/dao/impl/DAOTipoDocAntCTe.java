package mentorcore.dao.impl;

public class DAOTipoDocAntCTe {
}
