package mentorcore.utilities.impl.convespressoesdinamica;

public class UtilityConvEspressoesDinamica {
}
