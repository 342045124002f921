/*
 * Two entry points share the request's Hibernate session from CoreBdUtil. Saving makes the titles
 * of returned cheques first, so each compensation already points at its merged title when the
 * group itself is merged; the cheques are then marked from the merged group's compensations.
 * Deleting reloads the group, refuses when any of its titles has settlements, clears the cheques'
 * marks and flushes. It then deletes each title with its management entries, and the group last.
 */
package mentorcore.service.impl.compensacaochequeterceiros;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The compensation of third-party cheques: each cheque of the group cleared or returned (its
 * compensation type's code 2), the cheque marked with its compensation. A returned cheque, when
 * the financial options say so (gerarTitChequeDev 1), gives a receivable title of its value to the
 * person of the cheque, due on the compensation date, on the management account given for the
 * third-party cheques.
 */
public class ServiceCompensacaoChequeTerceiros extends CoreService {

    /**
     * Compared with the compensation type's code; any other code, or a null type or code, counts
     * as cleared and gets no title.
     */
    private static final short DEVOLVIDO = 2;

    /**
     * Reads the group, the management account and the financial options from the request; without
     * options no title is made, and without the account a title carries no management entry.
     */
    public GrupoCompensacaoTerceiros salvarCompensacaoChequeTerceiros(CoreRequestContext request) {
        GrupoCompensacaoTerceiros grupo = (GrupoCompensacaoTerceiros) request.getAttribute("grupoCompensacaoTerceiros");
        PlanoContaGerencial planoGerencial = (PlanoContaGerencial) request.getAttribute("planoContaGerencial");
        OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        Session s = CoreBdUtil.getInstance().getSession();
        // Set only when empty, so saving the group again keeps its first date.
        if (grupo.getDataCadastro() == null) {
            grupo.setDataCadastro(new Date());
        }
        boolean gerarTitulos = opcoes != null && opcoes.getGerarTitChequeDev() != null && opcoes.getGerarTitChequeDev() == 1;
        for (CompensacaoChequeTerceiros c : grupo.getCompensacaoChequesTerceiros()) {
            // Each compensation gets the back-reference to its group before the merge, so it is
            // saved under this group.
            c.setGrupoCompensacao(grupo);
            boolean devolvido = c.getTipoCompensacaoChTerceiros() != null && c.getTipoCompensacaoChTerceiros().getCodigo() != null
                    && c.getTipoCompensacaoChTerceiros().getCodigo() == DEVOLVIDO;
            // A compensation that already has a title is skipped, so saving the group again makes
            // no second title for the same cheque.
            if (devolvido && gerarTitulos && c.getTitulo() == null) {
                Titulo t = titulo(grupo, c, planoGerencial);
                if (t.getLancCtbGerencial() != null) {
                    // The new entries are saved before the title is merged, so the title's
                    // collection holds entities that already exist in the session.
                    for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
                        s.save(l);
                    }
                }
                // The compensation keeps the merged copy, not the built title, so it points at the
                // title held by the session.
                c.setTitulo((Titulo) s.merge(t));
            }
        }
        GrupoCompensacaoTerceiros salvo = (GrupoCompensacaoTerceiros) s.merge(grupo);
        // Iterates over the merged group's compensations, so each cheque points at a managed
        // compensation with an identifier; every compensation must carry a cheque here.
        for (CompensacaoChequeTerceiros c : salvo.getCompensacaoChequesTerceiros()) {
            ChequeTerceiros cheque = c.getCheque();
            cheque.setCompensacaoCheque(c);
            s.merge(cheque);
        }
        // Callers should use the returned copy, which holds the identifiers, not the group they
        // passed in.
        return salvo;
    }

    /**
     * Undoes the group: its cheques no longer compensated, and the titles of the returned ones
     * deleted, which only titles not settled yet can be.
     */
    public void deletarCompensacaoChequeTerceiros(CoreRequestContext request) throws ExceptionService {
        GrupoCompensacaoTerceiros grupo = (GrupoCompensacaoTerceiros) request.getAttribute("grupoCompensacaoTerceiros");
        Session s = CoreBdUtil.getInstance().getSession();
        // Works on the stored group, not the caller's copy; an unknown identifier ends the call
        // with nothing deleted.
        GrupoCompensacaoTerceiros persistente = s.get(GrupoCompensacaoTerceiros.class, grupo.getIdentificador());
        if (persistente == null) {
            return;
        }
        for (CompensacaoChequeTerceiros c : persistente.getCompensacaoChequesTerceiros()) {
            Titulo t = c.getTitulo();
            if (t != null) {
                // A single settlement of the title is enough to refuse the deletion, and every
                // title is checked before anything is deleted.
                Long baixas = (Long) s.createQuery("select count(b) from BaixaTitulo b where b.titulo = :titulo").setEntity("titulo", t).uniqueResult();
                if (baixas != null && baixas > 0) {
                    throw new ExceptionService("O título " + t.getIdentificador() + " do cheque devolvido já possui baixas. Estorne as baixas antes de excluir a compensação.");
                }
            }
            if (c.getCheque() != null) {
                c.getCheque().setCompensacaoCheque(null);
            }
        }
        // Writes the cleared cheque marks before any title or the group is deleted.
        s.flush();
        for (CompensacaoChequeTerceiros c : new ArrayList<CompensacaoChequeTerceiros>(persistente.getCompensacaoChequesTerceiros())) {
            Titulo t = c.getTitulo();
            // Unlinking the compensation and flushing before the delete leaves no row pointing at
            // the deleted title.
            c.setTitulo(null);
            if (t != null) {
                // The entries are copied before the title is deleted and are deleted right after
                // it.
                List<LancamentoCtbGerencial> lancamentos = t.getLancCtbGerencial() != null ? new ArrayList<LancamentoCtbGerencial>(t.getLancCtbGerencial()) : null;
                s.flush();
                s.delete(t);
                if (lancamentos != null) {
                    for (LancamentoCtbGerencial l : lancamentos) {
                        s.delete(l);
                    }
                }
            }
        }
        // The group goes last, once none of its compensations refers to a title.
        s.delete(persistente);
    }

    /**
     * Builds an unsaved title for a returned cheque: for a cheque of 500 the value and the balance
     * are both 500, in one instalment, and the management entry is also 500.
     */
    private static Titulo titulo(GrupoCompensacaoTerceiros grupo, CompensacaoChequeTerceiros c, PlanoContaGerencial planoGerencial) {
        ChequeTerceiros cheque = c.getCheque();
        // Without a compensation date, today's date is used for all five dates below.
        Date data = c.getDataCompensacao() != null ? c.getDataCompensacao() : new Date();
        String historico = "Cheque de terceiros devolvido nr " + cheque.getNumero();
        Titulo t = new Titulo();
        t.setDataCadastro(new Date());
        t.setDataEmissao(data);
        t.setDataCompetencia(data);
        t.setDataVencimento(data);
        t.setDataVencimentoBase(data);
        t.setValor(cheque.getValor());
        t.setValorSaldo(cheque.getValor());
        t.setPessoa(cheque.getPessoa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setEmpresa(grupo.getEmpresa());
        t.setPlanoConta(c.getPlanoConta());
        t.setAntecipado((short) 0);
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setObservacao(historico);
        // Without a management account, the title's entry list is left as the new title has it.
        if (planoGerencial != null) {
            LancamentoCtbGerencial l = new LancamentoCtbGerencial();
            l.setDebCred((short) 1);
            l.setValor(cheque.getValor());
            l.setPlanoContaGerencial(planoGerencial);
            l.setEmpresa(grupo.getEmpresa());
            l.setDataCadastro(data);
            l.setDataPrevista(data);
            l.setHistorico(historico);
            l.setTipoLancamento((short) 0);
            l.setProvRealizado((short) 1);
            l.setGerado((short) 1);
            t.setLancCtbGerencial(new ArrayList<LancamentoCtbGerencial>());
            t.getLancCtbGerencial().add(l);
        }
        return t;
    }
}
