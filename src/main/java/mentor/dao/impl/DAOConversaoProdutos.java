package mentor.dao.impl;

public class DAOConversaoProdutos {
}
