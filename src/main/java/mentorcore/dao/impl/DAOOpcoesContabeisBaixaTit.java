package mentorcore.dao.impl;

public class DAOOpcoesContabeisBaixaTit {
}
