package mentorcore.utilities;

public class CoreUtilityFactory {
}
