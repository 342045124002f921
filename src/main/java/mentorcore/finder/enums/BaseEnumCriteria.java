package mentorcore.finder.enums;

public class BaseEnumCriteria {
}
