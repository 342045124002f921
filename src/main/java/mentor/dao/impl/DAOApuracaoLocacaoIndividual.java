package mentor.dao.impl;

public class DAOApuracaoLocacaoIndividual {
}
