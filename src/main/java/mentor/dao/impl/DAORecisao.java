package mentor.dao.impl;

public class DAORecisao {
}
