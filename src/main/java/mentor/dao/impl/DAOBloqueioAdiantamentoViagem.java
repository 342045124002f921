package mentor.dao.impl;

public class DAOBloqueioAdiantamentoViagem {
}
