package mentor.service.impl.geracaofaturamento;

import mentor.service.Service;

public class ServiceGeracaoFaturamento extends Service {
}
