package mentorcore.dao.impl;

public class DAONodo {
}
