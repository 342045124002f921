package mentor.service.impl;

public class AgenciaValoresService {
}
