package mentorcore.utilities.impl.fornecedor;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

/**
 * Suppliers' billing units.
 */
public class UtilityFornecedor {

    /**
     * The default billing unit of a supplier from its person: active, the person's name, address
     * and state registration. The supplier is set by the caller.
     */
    public UnidadeFatFornecedor criarUnidadeFatPadrao(Pessoa p) {
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setAtivo((short) 1);
        u.setUnidadeFatPadrao((short) 1);
        u.setDescricao(p.getNome());
        u.setEndereco(p.getEndereco());
        if (p.getComplemento() != null) {
            u.setInscricaoEstadual(p.getComplemento().getInscEst());
        }
        return u;
    }
}
