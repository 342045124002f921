package mentor.service.impl.requisicao;

public class ServiceRequisicao {
}
