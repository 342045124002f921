package mentor.service.impl.lancamentoatestado;

import mentor.service.Service;

public class ServiceLancamentoAtestado extends Service {
}
