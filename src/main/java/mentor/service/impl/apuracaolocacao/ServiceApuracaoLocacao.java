package mentor.service.impl.apuracaolocacao;

public class ServiceApuracaoLocacao {
}
