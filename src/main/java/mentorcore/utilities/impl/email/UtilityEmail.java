package mentorcore.utilities.impl.email;

public class UtilityEmail {
}
