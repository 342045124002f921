package mentor.service.impl.confconexaognreuf;

import mentor.service.Service;

public class ServiceConfConexaoGnreUF extends Service {
}
