package mentorcore.utilities.impl.versaomentor.listener;

public interface ListenerValidacaoVersao {
}
