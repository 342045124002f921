package mentorcore.finder;

public class BaseFilter {
}
