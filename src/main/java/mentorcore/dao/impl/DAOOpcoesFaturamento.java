package mentorcore.dao.impl;

public class DAOOpcoesFaturamento {
}
