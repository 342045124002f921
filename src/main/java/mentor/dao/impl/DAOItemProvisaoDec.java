package mentor.dao.impl;

public class DAOItemProvisaoDec {
}
