package mentor.dao.impl;

public class DAODesligamentoCaged {
}
