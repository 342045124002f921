package mentorcore.dao.impl;

public class DAOUnidadeFederativa {
}
