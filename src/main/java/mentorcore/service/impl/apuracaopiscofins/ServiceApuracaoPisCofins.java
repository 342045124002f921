package mentorcore.service.impl.apuracaopiscofins;

import mentorcore.service.CoreService;

public class ServiceApuracaoPisCofins extends CoreService {
}
