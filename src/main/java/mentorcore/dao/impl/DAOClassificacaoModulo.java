package mentorcore.dao.impl;

public class DAOClassificacaoModulo {
}
