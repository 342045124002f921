package mentorcore.service.impl.aliquotast;

import mentorcore.service.CoreService;

public class ServiceAliquotaSt extends CoreService {
}
