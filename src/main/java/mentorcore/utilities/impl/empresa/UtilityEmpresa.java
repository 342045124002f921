package mentorcore.utilities.impl.empresa;

public class UtilityEmpresa {
}
