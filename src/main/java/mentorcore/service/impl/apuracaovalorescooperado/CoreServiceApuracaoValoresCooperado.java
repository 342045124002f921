package mentorcore.service.impl.apuracaovalorescooperado;

import mentorcore.service.CoreService;

public class CoreServiceApuracaoValoresCooperado extends CoreService {
}
