package mentor.dao.impl;

public class DAOTipoPontoControle {
}
