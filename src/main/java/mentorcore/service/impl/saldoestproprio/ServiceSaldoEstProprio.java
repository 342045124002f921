package mentorcore.service.impl.saldoestproprio;

import mentorcore.service.CoreService;

public class ServiceSaldoEstProprio extends CoreService {
}
