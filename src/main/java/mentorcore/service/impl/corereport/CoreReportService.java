package mentorcore.service.impl.corereport;

import mentorcore.service.CoreService;

public class CoreReportService extends CoreService {
}
