package mentorcore.dao.impl;

public class DAOApuracaoIPI {
}
