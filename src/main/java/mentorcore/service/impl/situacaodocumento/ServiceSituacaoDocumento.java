package mentorcore.service.impl.situacaodocumento;

import mentorcore.service.CoreService;

public class ServiceSituacaoDocumento extends CoreService {
}
