package mentorcore.dao.impl;

public class DAOEmpresa {
}
