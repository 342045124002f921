package mentor.dao.impl;

public class DAOCategoriaTrabalhador {
}
