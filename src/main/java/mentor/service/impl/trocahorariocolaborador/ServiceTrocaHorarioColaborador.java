package mentor.service.impl.trocahorariocolaborador;

import mentor.service.Service;

public class ServiceTrocaHorarioColaborador extends Service {
}
