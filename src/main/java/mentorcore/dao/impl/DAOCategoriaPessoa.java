package mentorcore.dao.impl;

public class DAOCategoriaPessoa {
}
