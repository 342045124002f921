package mentorcore.service.impl.cliente;

public class ServiceCliente {
}
