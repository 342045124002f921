package mentorcore.finder.enums;

public class BaseEnumFieldOption {
}
