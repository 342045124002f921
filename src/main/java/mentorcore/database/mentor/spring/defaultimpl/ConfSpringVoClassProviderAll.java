package mentorcore.database.mentor.spring.defaultimpl;

public class ConfSpringVoClassProviderAll {
}
