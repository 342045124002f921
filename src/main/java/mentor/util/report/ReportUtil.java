package mentor.util.report;

import mentorcore.util.CoreReportUtil;

public class ReportUtil {

    /**
     * The folder of the report designs.
     */
    public static String getPathReports() {
        return CoreReportUtil.getPathReports();
    }
}
