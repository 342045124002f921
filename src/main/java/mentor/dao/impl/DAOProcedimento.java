package mentor.dao.impl;

public class DAOProcedimento {
}
