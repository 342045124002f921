package mentor.dao.impl;

public class DAODadosTransNfPropria {
}
