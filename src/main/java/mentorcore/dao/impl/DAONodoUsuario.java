package mentorcore.dao.impl;

public class DAONodoUsuario {
}
