package mentorcore.dao.impl;

public class DAOEmpresaContabilidade {
}
