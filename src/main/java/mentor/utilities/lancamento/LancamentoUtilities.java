package mentor.utilities.lancamento;

import mentorcore.exceptions.ExceptionService;

public class LancamentoUtilities {

    private static final String PERIODO_CONTABIL_BLOQUEADO = "PERIODO_CONTABIL_BLOQUEADO";

    /**
     * The message for the user of a save refused because the accounting period is closed: the
     * detail that follows the PERIODO_CONTABIL_BLOQUEADO mark in the failure (or its causes), if
     * any.
     */
    public static String getPeriodoContabilBloqueado(ExceptionService ex) {
        String detalhe = "";
        for (Throwable t = ex; t != null; t = t.getCause()) {
            String msg = t.getMessage();
            if (msg != null && msg.contains(PERIODO_CONTABIL_BLOQUEADO)) {
                detalhe = msg.substring(msg.indexOf(PERIODO_CONTABIL_BLOQUEADO) + PERIODO_CONTABIL_BLOQUEADO.length()).replaceFirst("^[\\s:\\-]+", "").trim();
                break;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return "O período contábil está bloqueado para lançamentos" + (detalhe.isEmpty() ? "." : ": " + detalhe);
    }
}
