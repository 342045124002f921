package mentorcore.dao.impl;

public class DAOTipoPagamento {
}
