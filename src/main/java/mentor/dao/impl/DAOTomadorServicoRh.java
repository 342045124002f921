package mentor.dao.impl;

public class DAOTomadorServicoRh {
}
