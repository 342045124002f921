package mentor.dao.impl;

public class DAOItemNotaTerceiros {
}
