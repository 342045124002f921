package mentorcore.service.impl.centroestoque;

import mentorcore.service.CoreService;

public class ServiceCentroEstoque extends CoreService {
}
