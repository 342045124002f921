package mentorcore.service.impl.convocacaocontratointermitente;

import mentorcore.service.CoreService;

public class ServiceConvocacaoContratoInterminente extends CoreService {
}
