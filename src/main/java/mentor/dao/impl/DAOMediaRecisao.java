package mentor.dao.impl;

public class DAOMediaRecisao {
}
