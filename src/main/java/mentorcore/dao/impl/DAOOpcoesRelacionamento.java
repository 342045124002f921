package mentorcore.dao.impl;

public class DAOOpcoesRelacionamento {
}
