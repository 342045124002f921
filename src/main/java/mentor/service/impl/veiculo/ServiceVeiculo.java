package mentor.service.impl.veiculo;

import mentor.service.Service;

public class ServiceVeiculo extends Service {
}
