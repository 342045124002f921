package mentorcore.utilities.impl.versaomentor;

public class UtilityVersaoMentor {
}
