package mentorcore.utilities.impl.versaomentor.listener;

/**
 * Told the progress of a version validation: the stage among all stages, and the item among the
 * items of the stage.
 */
public interface ListenerValidacaoVersao {

    void etapaValidacaoMentor(int etapa, int total, String msg);

    void itemValidacaoMentor(int item, int total, String msg);
}
