package mentor.dao.impl;

public class DAOPorteEstabelecimento {
}
