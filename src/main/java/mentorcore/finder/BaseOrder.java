package mentorcore.finder;

public class BaseOrder {
}
