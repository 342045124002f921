package mentor.dao.impl;

public class DAOEmbalagemProducaoOS {
}
