package mentorcore.dao.impl;

public class DAORelPessoaContato {
}
