package mentor.dao.impl;

public class DAOAtualizaPrecosRemDest {
}
