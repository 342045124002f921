package mentor.dao.impl;

public class DAORegimeEspecialTributacaoRPS {
}
