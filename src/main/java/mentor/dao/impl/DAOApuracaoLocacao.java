package mentor.dao.impl;

public class DAOApuracaoLocacao {
}
