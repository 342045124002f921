package mentor.dao.impl;

public class DAOTipoEventoManifestoNFe {
}
