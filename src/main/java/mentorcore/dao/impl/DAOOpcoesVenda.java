package mentorcore.dao.impl;

public class DAOOpcoesVenda {
}
