package mentor.service.impl.formulacaofases;

import mentor.service.Service;

public class ServiceFormulacaoFases extends Service {
}
