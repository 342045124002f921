package mentorcore.dao.impl;

public class DAOLoteEventosNFe {
}
