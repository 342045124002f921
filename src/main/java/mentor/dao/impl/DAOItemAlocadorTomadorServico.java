package mentor.dao.impl;

public class DAOItemAlocadorTomadorServico {
}
