package mentorcore.finder;

public class BaseCriteria {
}
