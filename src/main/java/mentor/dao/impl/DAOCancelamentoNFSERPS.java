package mentor.dao.impl;

public class DAOCancelamentoNFSERPS {
}
