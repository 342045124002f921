package mentor.dao.impl;

public class DAOServicoProcedimento {
}
