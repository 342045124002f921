/*
 * Nets each cooperative member's open titles for a period, then settles them against one value
 * account. apurarValoresCooperado builds one item per member with a balance snapshot per title and
 * a net value. salvarAndGerarBaixas takes a closing built from such items and sorts the titles of
 * members with a positive net into payables and receivables. It has baixar build one settlement
 * group per direction, merges the closing, and then recomputes those titles' balances from their
 * settlements in the database.
 */
package mentorcore.service.impl.apuracaovalorescooperado;

import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ItemTituloApuracCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;

import org.hibernate.Session;

public class CoreServiceApuracaoValoresCooperado extends CoreService {

    /**
     * One item per cooperative member of the type ("tipoCooperado") with titles of the company
     * ("empresa") still open, due from "periodoInicial" to "periodoFinal": each title with its
     * balance; the item's value is what the company owes the member (titles to pay) less what the
     * member owes (titles to receive).
     */
    public List<ItemApuracaoValoresCooperados> apurarValoresCooperado(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List<Cooperado> cooperados = s.createQuery("from Cooperado c where c.tipoCooperado = :tipo order by c.identificador")
                .setEntity("tipo", (TipoCooperado) request.getAttribute("tipoCooperado")).list();
        List<ItemApuracaoValoresCooperados> ret = new ArrayList<>();
        for (Cooperado c : cooperados) {
            List<Titulo> titulos = s.createQuery("from Titulo t where t.pessoa = :pessoa and t.empresa = :empresa and t.valorSaldo > 0"
                    + " and t.dataVencimento between :inicio and :fim order by t.dataVencimento, t.identificador")
                    .setEntity("pessoa", c.getCliente().getPessoa())
                    .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                    .setDate("inicio", (Date) request.getAttribute("periodoInicial"))
                    .setDate("fim", (Date) request.getAttribute("periodoFinal")).list();
            // Members with no open title in the window get no item, so the result can be shorter
            // than the member list.
            if (titulos.isEmpty()) {
                continue;
            }
            ItemApuracaoValoresCooperados item = new ItemApuracaoValoresCooperados();
            item.setCooperado(c);
            item.setTitulos(new ArrayList<>());
            Double valor = 0.0;
            for (Titulo t : titulos) {
                ItemTituloApuracCooperado it = new ItemTituloApuracCooperado();
                it.setItemApuracaoCooperado(item);
                it.setTitulo(t);
                // The balance is copied at calculation time; salvarAndGerarBaixas filters on this
                // copy, while baixar settles the title's current valorSaldo.
                it.setSaldoTitulo(t.getValorSaldo());
                item.getTitulos().add(it);
                // Only pagRec 0 adds; any other value, null included, subtracts. Example: payables
                // 100 and 30 and a receivable 50 give 100 + 30 - 50 = 80.
                valor += t.getPagRec() != null && t.getPagRec() == 0 ? t.getValorSaldo() : -t.getValorSaldo();
            }
            item.setValor(valor);
            ret.add(item);
        }
        return ret;
    }

    /**
     * Saves the closing ("vo") and settles, through its value account, the open titles of the
     * members whose value is positive: one settlement group for the titles to pay and one for the
     * titles to receive, each title for its balance, with the account's bank movement and
     * accounting batch; the titles' balances follow. A direction already settled is not settled
     * again.
     */
    public ApuracaoValoresCooperados salvarAndGerarBaixas(CoreRequestContext request) throws ExceptionService {
        ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) request.getAttribute("vo");
        EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceira");
        Session s = CoreBdUtil.getInstance().getSession();
        List<Titulo> pagar = new ArrayList<>();
        List<Titulo> receber = new ArrayList<>();
        for (ItemApuracaoValoresCooperados item : vo.getValoresCooperados()) {
            // A null, zero or negative net skips the whole member, so all of that member's titles
            // stay open.
            if (item.getValor() == null || item.getValor() <= 0) {
                continue;
            }
            for (ItemTituloApuracCooperado it : item.getTitulos()) {
                // Titles whose copied balance is null or zero are left out of both lists.
                if (it.getSaldoTitulo() != null && it.getSaldoTitulo() > 0) {
                    (it.getTitulo().getPagRec() == 0 ? pagar : receber).add(it.getTitulo());
                }
            }
        }
        if (vo.getGrupoBaixaPagamento() == null && !pagar.isEmpty()) {
            // The group is set on vo before the merge, so the saved closing keeps its link to it.
            vo.setGrupoBaixaPagamento(baixar(s, vo, pagar, (short) 0, empresaFinanceiro));
        }
        if (vo.getGrupoBaixaRecebimento() == null && !receber.isEmpty()) {
            vo.setGrupoBaixaRecebimento(baixar(s, vo, receber, (short) 1, empresaFinanceiro));
        }
        // The flush writes pending saves, including baixar's, before the bulk update below reads
        // BaixaTitulo.
        ApuracaoValoresCooperados salvo = (ApuracaoValoresCooperados) s.merge(vo);
        s.flush();
        // The ids cover both lists even when a direction was skipped as already settled;
        // recomputing those balances again gives the same figures.
        List<Long> ids = new ArrayList<>();
        for (Titulo t : pagar) {
            ids.add(t.getIdentificador());
        }
        for (Titulo t : receber) {
            ids.add(t.getIdentificador());
        }
        if (!ids.isEmpty()) {
            // Each balance becomes the title's value less the sum of all its settlements. Example:
            // value 100 with settlements 40 and 60 gives 0; with none, coalesce keeps it at 100.
            s.createQuery("update Titulo t set t.valorSaldo = t.valor - (select coalesce(sum(b.valor), 0) from BaixaTitulo b where b.titulo = t)"
                    + " where t.identificador in (:ids)").setParameterList("ids", ids).executeUpdate();
        }
        return salvo;
    }

    /**
     * Builds a settlement group with a single form on the closing's value account, one settlement
     * per title, and saves it. The form gets bank movements and an accounting batch.
     */
    private static GrupoDeBaixa baixar(Session s, ApuracaoValoresCooperados vo, List<Titulo> titulos, short pagRec, EmpresaFinanceiro empresaFinanceiro)
            throws ExceptionService {
        GrupoDeBaixa g = new GrupoDeBaixa();
        g.setEmpresa(vo.getEmpresa());
        g.setDataCadastro(new Date());
        // Liquidation is dated now, not at the end of the period.
        g.setDataLiquidacao(new Date());
        g.setPagRec(pagRec);
        GrupoDeBaixaFormas f = new GrupoDeBaixaFormas();
        f.setGrupoDeBaixa(g);
        // The value account's form (conta bancária).
        f.setFormaPagamento((short) 1);
        f.setAgrupamento((short) 0);
        f.setContaValor(vo.getContaBaixas());
        f.setBaixaTitulo(new ArrayList<>());
        f.setMovimentoBancario(new ArrayList<>());
        for (Titulo t : titulos) {
            BaixaTitulo b = new BaixaTitulo();
            b.setGrupoDeBaixaFormas(f);
            b.setTitulo(t);
            // Each title is settled for its whole current balance with no interest, fine or
            // discount, so the operation total equals the value.
            b.setValor(t.getValorSaldo());
            b.setVrJuros(0.0);
            b.setVrMulta(0.0);
            b.setVrDesconto(0.0);
            b.setTotalOperacao(t.getValorSaldo());
            f.getBaixaTitulo().add(b);
        }
        g.setGrupoDeBaixaFormas(new ArrayList<>());
        g.getGrupoDeBaixaFormas().add(f);
        // Bank movements and the accounting batch are generated only once the form holds all its
        // settlements.
        UtilityFinanceiro.gerarMovimentosBancarios(f, vo.getEmpresa());
        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarGrupoDeBaixa(f, null, empresaFinanceiro);
        // Only a batch with no identifier is saved here, before the form refers to it; a null or
        // already stored batch is not saved.
        if (lote != null && lote.getIdentificador() == null) {
            s.save(lote);
        }
        f.setLoteContabil(lote);
        s.save(g);
        return g;
    }
}
