package mentorcore.database.mentor.spring;

public class ConfHibernate {
}
