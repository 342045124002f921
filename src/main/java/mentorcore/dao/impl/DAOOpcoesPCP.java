package mentorcore.dao.impl;

public class DAOOpcoesPCP {
}
