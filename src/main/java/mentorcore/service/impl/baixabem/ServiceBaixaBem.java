package mentorcore.service.impl.baixabem;

import mentorcore.service.CoreService;

public class ServiceBaixaBem extends CoreService {
}
