package mentor.util.report;

public class ReportUtil {
}
