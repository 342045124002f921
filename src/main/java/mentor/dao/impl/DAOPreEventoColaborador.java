package mentor.dao.impl;

public class DAOPreEventoColaborador {
}
