package mentorcore.dao.impl;

public class DAOEmpresaRh {
}
