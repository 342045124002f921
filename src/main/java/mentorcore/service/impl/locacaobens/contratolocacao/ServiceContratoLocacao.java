package mentorcore.service.impl.locacaobens.contratolocacao;

public class ServiceContratoLocacao {
}
