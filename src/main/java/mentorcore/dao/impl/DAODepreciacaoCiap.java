package mentorcore.dao.impl;

public class DAODepreciacaoCiap {
}
