package mentor.service.impl;

public class RelatorioService {
}
