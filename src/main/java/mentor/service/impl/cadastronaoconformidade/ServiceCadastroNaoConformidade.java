package mentor.service.impl.cadastronaoconformidade;

import mentor.service.Service;

public class ServiceCadastroNaoConformidade extends Service {
}
