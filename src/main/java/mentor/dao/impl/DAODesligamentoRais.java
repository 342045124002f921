package mentor.dao.impl;

public class DAODesligamentoRais {
}
