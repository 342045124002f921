package mentor.gui.frame.recursosmaisutilizados;

public class ShowRecursosMaisUtilizados {
}
