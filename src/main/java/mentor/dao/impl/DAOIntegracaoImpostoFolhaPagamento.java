package mentor.dao.impl;

public class DAOIntegracaoImpostoFolhaPagamento {
}
