package mentor.dao.impl;

public class DAOSetorUsuario {
}
