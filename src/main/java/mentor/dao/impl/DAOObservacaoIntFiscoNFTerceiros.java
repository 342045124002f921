package mentor.dao.impl;

public class DAOObservacaoIntFiscoNFTerceiros {
}
