package mentorcore.database.mentor.spring;

public class ConfSpringVoClassProvider {
}
