package mentorcore.tools;

public class CoreTextValidation {
}
