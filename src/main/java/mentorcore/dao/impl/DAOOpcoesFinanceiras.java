package mentorcore.dao.impl;

public class DAOOpcoesFinanceiras {
}
