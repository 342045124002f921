package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles a settlement leaves to receive from a card operator.
 */
public class AuxTitulosBaixa {

    /**
     * The card titles of the settlement form. A settlement form holds no card (its forms are
     * cash, cheques, bank movements and advances) and a card title holds nothing but its id, so a
     * form leaves no card title to receive.
     */
    public List<TituloBaixaCartao> getTituloBaixaCartao(GrupoDeBaixaFormas grupoBaixaFormas, OpcoesFinanceiras opcoes, EmpresaFinanceiro empresa) {
        return new ArrayList<>();
    }
}
