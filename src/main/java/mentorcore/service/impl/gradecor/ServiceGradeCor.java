package mentorcore.service.impl.gradecor;

import mentorcore.service.CoreService;

public class ServiceGradeCor extends CoreService {
}
