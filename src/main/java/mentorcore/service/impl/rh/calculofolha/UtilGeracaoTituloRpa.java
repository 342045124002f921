package mentorcore.service.impl.rh.calculofolha;

public class UtilGeracaoTituloRpa {
}
