package mentorcore.tools;

public class DateUtil {
}
