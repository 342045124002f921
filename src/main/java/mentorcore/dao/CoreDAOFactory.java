package mentorcore.dao;

public class CoreDAOFactory {
}
