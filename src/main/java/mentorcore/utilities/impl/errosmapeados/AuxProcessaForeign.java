package mentorcore.utilities.impl.errosmapeados;

public class AuxProcessaForeign {
}
