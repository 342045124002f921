package mentorcore.service.impl.situacaocotacaocompra;

import mentorcore.service.CoreService;

public class ServiceSituacaoCotacaoCompra extends CoreService {
}
