package mentor.util;

public class FormatUtil {
}
