package mentor.service.impl.tabeladescontofinanc;

import mentor.service.Service;

public class ServiceTabelaDescontoFinanc extends Service {
}
