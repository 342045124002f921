package mentorcore.dao.impl;

public class DAOEmpresaFinanceiro {
}
