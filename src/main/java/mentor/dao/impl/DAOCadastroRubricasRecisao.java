package mentor.dao.impl;

public class DAOCadastroRubricasRecisao {
}
