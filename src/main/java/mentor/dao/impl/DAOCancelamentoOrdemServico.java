package mentor.dao.impl;

public class DAOCancelamentoOrdemServico {
}
