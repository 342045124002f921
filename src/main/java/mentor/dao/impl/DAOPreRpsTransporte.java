package mentor.dao.impl;

public class DAOPreRpsTransporte {
}
