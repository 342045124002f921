package mentor.utilities.gradecor;

public class GradeCorUtilities {
}
