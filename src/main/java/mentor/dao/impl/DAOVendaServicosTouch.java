package mentor.dao.impl;

public class DAOVendaServicosTouch {
}
