package mentorcore.service.impl.clienterepositoriobi;

import mentorcore.service.CoreService;

public class ServiceClienteRepositorioBi extends CoreService {
}
