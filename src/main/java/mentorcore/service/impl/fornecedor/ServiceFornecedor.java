package mentorcore.service.impl.fornecedor;

public class ServiceFornecedor {
}
