package mentorcore.utilities.impl.movimentofinanceiro;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Bank movements (MovimentoBancario) of the screens that post them by hand: their counterparts
 * from the movement's entry model, and the movement of a third-party cheque's write-off.
 */
public class UtilityMovimentoFinanceiro {

    /**
     * Replaces the movement's counterparts by one per item of its entry model (one when it has no
     * model), on the movement's side, with the item's standard history (else the movement's): the
     * first takes the movement's value and the others none, for the user to share it and choose
     * the accounts.
     */
    public void gerarContraPartidasMovimentoFinanceiro(MovimentoBancario m) {
        gerarContraPartidas(m, null);
    }

    private static void gerarContraPartidas(MovimentoBancario m, PlanoConta planoConta) {
        List<ContraPartMovimentoBancario> cps = new ArrayList<ContraPartMovimentoBancario>();
        List<ItemModeloLancBancario> itens = m.getModeloLancamentoBancario() != null ? m.getModeloLancamentoBancario().getItemModeloLancBancario() : null;
        int n = itens == null || itens.isEmpty() ? 1 : itens.size();
        for (int i = 0; i < n; i++) {
            ContraPartMovimentoBancario c = new ContraPartMovimentoBancario();
            c.setDebCred(m.getDebCred());
            c.setPlanoConta(planoConta);
            c.setValor(i == 0 ? m.getValor() : 0.0);
            ItemModeloLancBancario item = itens == null || itens.isEmpty() ? null : itens.get(i);
            c.setHistorico(item != null && item.getHistoricoPadrao() != null ? item.getHistoricoPadrao().getDescricao() : m.getHistorico());
            cps.add(c);
        }
        m.setContraPartMovimentoBancario(cps);
    }

    /**
     * The movement of a third-party cheque's write-off: the cheque's value entering the value
     * account on the write-off date, in the write-off's entry model, against the company's account
     * of third-party cheques; kept on the write-off (replacing one it had).
     */
    public void gerarMovimentoFinanceiro(BaixaChequeTerceiros vo) {
        MovimentoBancario m = vo.getMovimentoFinanceiro() != null ? vo.getMovimentoFinanceiro() : new MovimentoBancario();
        if (m.getDataCadastro() == null) {
            m.setDataCadastro(new Date());
        }
        m.setEmpresa(vo.getEmpresa());
        m.setContaValor(vo.getContaValor());
        m.setModeloLancamentoBancario(vo.getModeloLancBancario());
        m.setDebCred((short) 1);
        m.setValor(vo.getChequeTerceiros().getValor());
        m.setDataLancamento(vo.getDataBaixa());
        m.setDataCompensacao(vo.getDataBaixa());
        m.setChequeTerceiros(vo.getChequeTerceiros());
        m.setBaixaChequeTerceiros(vo);
        m.setHistorico("Baixa do cheque de terceiros nº " + vo.getChequeTerceiros().getNumero()
                + (vo.getObservacao() != null && !vo.getObservacao().isEmpty() ? ". " + vo.getObservacao() : ""));
        List l = CoreBdUtil.getInstance().getSession().createQuery("from EmpresaContabilidade e where e.empresa = :empresa")
                .setParameter("empresa", vo.getEmpresa()).setMaxResults(1).list();
        PlanoConta contaCheques = l.isEmpty() ? null : ((EmpresaContabilidade) l.get(0)).getPlanoContaChequeTerceiros();
        gerarContraPartidas(m, contaCheques);
        vo.setMovimentoFinanceiro(m);
    }
}
