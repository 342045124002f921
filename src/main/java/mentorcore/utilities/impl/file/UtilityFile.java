package mentorcore.utilities.impl.file;

public class UtilityFile {
}
