package mentorcore.tools;

public class ContatoFormatUtil {
}
