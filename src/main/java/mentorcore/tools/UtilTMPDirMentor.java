package mentorcore.tools;

public class UtilTMPDirMentor {
}
