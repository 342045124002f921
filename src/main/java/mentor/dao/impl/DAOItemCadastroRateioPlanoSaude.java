package mentor.dao.impl;

public class DAOItemCadastroRateioPlanoSaude {
}
