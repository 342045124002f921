package mentor.dao.impl;

public class DAOLocalizacaoAtivo {
}
