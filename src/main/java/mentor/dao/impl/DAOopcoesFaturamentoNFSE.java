package mentor.dao.impl;

public class DAOopcoesFaturamentoNFSE {
}
