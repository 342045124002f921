package mentor.dao.impl;

public class DAORelPessoaContatoLog {
}
