package mentor.service.impl.unidadefaturamentofornecedor;

import mentor.service.Service;

public class ServiceUnidadeFaturamentoFornecedor extends Service {
}
