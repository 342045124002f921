package mentor.dao.impl;

public class DAOCadastroRecisao {
}
