package mentorcore.service.impl.depreciacaociap;

import mentorcore.service.CoreService;

public class ServiceDepreciacaoCiap extends CoreService {
}
