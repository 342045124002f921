package mentorcore.service.impl.relatoriosgerenciais;

public class AuxIndiceGerencial {
}
