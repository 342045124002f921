package mentor.dao.impl;

public class DAOItemNotaFiscalPropria {
}
