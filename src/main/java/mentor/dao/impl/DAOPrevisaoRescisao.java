package mentor.dao.impl;

public class DAOPrevisaoRescisao {
}
