package mentor.dao.impl;

public class DAOCadastroRateioPlanoSaude {
}
