package mentor.dao.impl;

public class DAODelecaoCte {
}
