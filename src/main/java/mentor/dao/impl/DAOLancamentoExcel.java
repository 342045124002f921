package mentor.dao.impl;

public class DAOLancamentoExcel {
}
