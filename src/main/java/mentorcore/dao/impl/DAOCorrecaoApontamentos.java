package mentorcore.dao.impl;

public class DAOCorrecaoApontamentos {
}
