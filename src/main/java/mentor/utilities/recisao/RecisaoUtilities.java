package mentor.utilities.recisao;

public class RecisaoUtilities {
}
