package mentor.dao.impl;

public class DAOValoresNfPropria {
}
