package mentor.dao.impl;

public class DAOTipoRecisao {
}
