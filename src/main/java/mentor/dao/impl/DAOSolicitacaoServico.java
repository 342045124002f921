package mentor.dao.impl;

public class DAOSolicitacaoServico {
}
