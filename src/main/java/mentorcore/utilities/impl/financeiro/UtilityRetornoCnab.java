package mentorcore.utilities.impl.financeiro;

import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;

/**
 * Returns of CNAB collection files.
 */
public class UtilityRetornoCnab {

    /**
     * The account of a title paid in advance (created by the return): the clients' advance
     * account for a receivable, the suppliers' for a payable.
     */
    public static PlanoConta getPlanoContaAntecipacao(OpcoesContabeis opcoes, Titulo t) {
        if (opcoes == null) {
            return null;
        }
        return t.getPagRec() != null && t.getPagRec() == 1 ? opcoes.getPlanoAntecipCliente() : opcoes.getPlanoAntecipFornecedor();
    }
}
