package mentor.service.impl.fechamentoordemservico;

import mentor.service.Service;

public class ServiceFechamentoOrdemServico extends Service {
}
