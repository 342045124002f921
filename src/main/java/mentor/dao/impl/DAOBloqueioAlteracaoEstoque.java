package mentor.dao.impl;

public class DAOBloqueioAlteracaoEstoque {
}
