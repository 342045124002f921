package mentorcore.finder.enums;

public class BaseEnumOrder {
}
