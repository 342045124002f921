package mentor.dao.impl;

public class DAOViradaTrocaMedidor {
}
