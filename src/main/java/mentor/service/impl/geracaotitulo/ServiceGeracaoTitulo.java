package mentor.service.impl.geracaotitulo;

import mentor.service.Service;

public class ServiceGeracaoTitulo extends Service {
}
