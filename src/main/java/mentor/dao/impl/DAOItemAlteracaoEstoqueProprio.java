package mentor.dao.impl;

public class DAOItemAlteracaoEstoqueProprio {
}
