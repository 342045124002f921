package mentorcore.service.impl.substituicaotitulos;

import mentorcore.service.CoreService;

public class ServiceSubstituicaoTitulos extends CoreService {
}
