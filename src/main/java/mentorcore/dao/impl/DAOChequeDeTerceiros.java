package mentorcore.dao.impl;

public class DAOChequeDeTerceiros {
}
