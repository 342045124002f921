package mentorcore.service.impl.businessintelligence;

import mentorcore.service.CoreService;

public class ServiceBusinessIntelligence extends CoreService {
}
