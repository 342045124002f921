package mentorcore.utilities.impl.planoconta;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;

public class UtilityPlanoConta {

    /**
     * The level of an account from its code: the number of its groups separated by dots,
     * not counting trailing groups of zeros, as a digit.
     */
    public static char getNivelPlanoContaChar(String codigo) {
        String[] grupos = codigo.trim().split("\\.");
        int nivel = 0;
        for (int i = 0; i < grupos.length; i++) {
            if (!grupos[i].matches("0*")) {
                nivel = i + 1;
            }
        }
        return Character.forDigit(Math.max(nivel, 1), 10);
    }

    /**
     * The debit account of an RPS: its model's.
     */
    public PlanoConta getPlanoContaDebitoRPS(ModeloRPS modelo, UnidadeFatTomPrestRPS unidade) {
        return modelo != null ? modelo.getContaDebito() : null;
    }

    /**
     * The accounts of a sale item from its model's parametrization: the debit account is the
     * parametrization's (the product's when it says so), else the client's; the credit account is
     * the parametrization's (or the product's).
     */
    public DadosContas getPlanoContasNfPropria(ModeloFiscal modelo, Produto produto, Cliente cliente, NaturezaOperacao natureza, GrupoEmpresa grupo)
            throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        ParametrizacaoCtbModFiscal p = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(grupo, natureza, produto.getSubEspecie(), modelo);
        PlanoConta deb = um(p.getRespeitarPlanoContaProdutoDevedor()) ? produto.getPlanoConta() : p.getPlanoContaDevedora();
        PlanoConta cred = um(p.getRespeitarPlanoContaProdutoCredor()) ? produto.getPlanoConta() : p.getPlanoContaCredora();
        return new DadosContas(p, deb != null ? deb : (cliente != null ? cliente.getPlanoConta() : null), cred, gerencial(p, produto));
    }

    /**
     * The accounts of a purchase item: as for a sale, the supplier's account standing in for a
     * missing credit account.
     */
    public DadosContas getPlanoContasNfTerceiros(ModeloFiscal modelo, Produto produto, Fornecedor fornecedor, NaturezaOperacao natureza, GrupoEmpresa grupo)
            throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        ParametrizacaoCtbModFiscal p = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(grupo, natureza, produto.getSubEspecie(), modelo);
        PlanoConta deb = um(p.getRespeitarPlanoContaProdutoDevedor()) ? produto.getPlanoConta() : p.getPlanoContaDevedora();
        PlanoConta cred = um(p.getRespeitarPlanoContaProdutoCredor()) ? produto.getPlanoConta() : p.getPlanoContaCredora();
        return new DadosContas(p, deb, cred != null ? cred : (fornecedor != null ? fornecedor.getPlanoConta() : null), gerencial(p, produto));
    }

    private static PlanoContaGerencial gerencial(ParametrizacaoCtbModFiscal p, Produto produto) {
        return p.getPlanoContaGerencial() != null ? p.getPlanoContaGerencial() : produto.getPlanoContaGerencial();
    }

    private static boolean um(Short flag) {
        return flag != null && flag == 1;
    }

    /**
     * The debit, credit and management accounts found, and the parametrization they came from.
     */
    public static class DadosContas {

        private final ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal;
        private final PlanoConta planoContaDeb;
        private final PlanoConta planoContaCred;
        private final PlanoContaGerencial pcGerencial;

        public DadosContas(ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal, PlanoConta planoContaDeb, PlanoConta planoContaCred,
                PlanoContaGerencial pcGerencial) {
            this.parametrizacaoCtbModFiscal = parametrizacaoCtbModFiscal;
            this.planoContaDeb = planoContaDeb;
            this.planoContaCred = planoContaCred;
            this.pcGerencial = pcGerencial;
        }

        public ParametrizacaoCtbModFiscal getParametrizacaoCtbModFiscal() {
            return parametrizacaoCtbModFiscal;
        }

        public PlanoConta getPlanoContaDeb() {
            return planoContaDeb;
        }

        public PlanoConta getPlanoContaCred() {
            return planoContaCred;
        }

        public PlanoContaGerencial getPcGerencial() {
            return pcGerencial;
        }
    }
}
