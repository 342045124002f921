package mentor.dao.impl;

public class DAOItemPrevisaoFerias {
}
