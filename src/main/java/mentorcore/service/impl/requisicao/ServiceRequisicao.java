package mentorcore.service.impl.requisicao;

public class ServiceRequisicao {
}
