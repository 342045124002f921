package mentor.service.impl.controlecaixafiscal;

import mentor.service.Service;

public class ServiceControleCaixaFiscal extends Service {
}
