package mentor.dao.impl;

public class DAOBloqueioComunicadoProducao {
}
