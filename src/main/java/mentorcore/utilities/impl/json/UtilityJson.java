package mentorcore.utilities.impl.json;

public class UtilityJson {
}
