package mentorcore.service.impl.complementosalario;

import mentorcore.service.CoreService;

public class ServiceComplementoSalario extends CoreService {
}
