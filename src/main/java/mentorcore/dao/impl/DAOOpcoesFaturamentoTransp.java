package mentorcore.dao.impl;

public class DAOOpcoesFaturamentoTransp {
}
