package mentor.dao.impl;

public class DAOTipoConjuntoTransportador {
}
