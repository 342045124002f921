package mentor.dao.impl;

public class DAOTipoPontoControleAtivo {
}
