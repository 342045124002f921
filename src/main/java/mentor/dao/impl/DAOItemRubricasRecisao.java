package mentor.dao.impl;

public class DAOItemRubricasRecisao {
}
