package mentorcore.service.impl.parametrizacaoctbgerencial;

import mentorcore.service.CoreService;

public class ServiceParametrizacaoCtbRequisicao extends CoreService {
}
