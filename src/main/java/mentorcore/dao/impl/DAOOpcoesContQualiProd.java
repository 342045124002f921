package mentorcore.dao.impl;

public class DAOOpcoesContQualiProd {
}
