package mentorcore.service.impl.exportdadosestncmrest;

import mentorcore.service.CoreService;

public class ServiceExportDadosEstNCMRest extends CoreService {
}
