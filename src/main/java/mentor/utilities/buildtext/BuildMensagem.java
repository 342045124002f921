package mentor.utilities.buildtext;

public class BuildMensagem {
}
