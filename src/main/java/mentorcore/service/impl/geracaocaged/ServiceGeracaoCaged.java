package mentorcore.service.impl.geracaocaged;

import mentorcore.service.CoreService;

public class ServiceGeracaoCaged extends CoreService {
}
