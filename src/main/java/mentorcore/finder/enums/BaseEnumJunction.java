package mentorcore.finder.enums;

public class BaseEnumJunction {
}
