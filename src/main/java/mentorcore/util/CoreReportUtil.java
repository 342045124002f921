package mentorcore.util;

public class CoreReportUtil {
}
