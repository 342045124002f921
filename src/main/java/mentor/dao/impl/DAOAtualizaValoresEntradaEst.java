package mentor.dao.impl;

public class DAOAtualizaValoresEntradaEst {
}
