package mentorcore.dao.impl;

public class DAOOpcoesCupomFiscal {
}
