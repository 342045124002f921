package mentorcore.service.impl.financeiro.utility;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * The bank movement of a settlement (a form of a group of baixas): on the form's account, the
 * settled titles' values and their additions and deductions as counterparts on the company's
 * financial accounts (those "recebidos" for receipts, "pagos" for payments).
 */
public class UtilityFinanceiro {

    /**
     * Replaces the form's movements by one: money in (debCred 1) for a receipt group, out (0) for a
     * payment group, of the net of its counterparts. Each settlement gives: its value on the
     * title's account (or the one of its accounts of settlement), interest, fines, monetary
     * updates, additional values and registry expenses on the side of the principal, and
     * discounts, bank expenses, IOF, abatements and withheld COFINS and social contribution
     * on the other side. A form without account gives no movement.
     */
    public static void gerarMovimentosBancarios(GrupoDeBaixaFormas gbf, Empresa empresa) {
        GrupoDeBaixa grupo = gbf.getGrupoDeBaixa();
        if (gbf.getMovimentoBancario() == null) {
            gbf.setMovimentoBancario(new ArrayList<>());
        }
        MovimentoBancario mov = gbf.getMovimentoBancario().isEmpty() ? new MovimentoBancario() : gbf.getMovimentoBancario().get(0);
        gbf.getMovimentoBancario().clear();
        if (gbf.getContaValor() == null || gbf.getBaixaTitulo() == null || gbf.getBaixaTitulo().isEmpty()) {
            return;
        }
        boolean recebimento = grupo != null && grupo.getPagRec() != null && grupo.getPagRec() == 1;
        short lado = lado(gbf);
        List<ContraPartMovimentoBancario> cps = contrapartidas(gbf, empresa);
        StringBuilder titulos = new StringBuilder();
        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
            titulos.append(titulos.length() == 0 ? "" : ", ").append(b.getTitulo().getIdentificador() != null ? b.getTitulo().getIdentificador() : "");
        }
        double total = 0;
        for (ContraPartMovimentoBancario c : cps) {
            total += c.getDebCred() == lado ? c.getValor() : -c.getValor();
        }
        Date data = grupo != null && grupo.getDataLiquidacao() != null ? grupo.getDataLiquidacao() : new Date();
        mov.setContaValor(gbf.getContaValor());
        mov.setDebCred(lado);
        mov.setValor(arredondar(total));
        mov.setDataLancamento(data);
        mov.setDataCompensacao(data);
        if (mov.getDataCadastro() == null) {
            mov.setDataCadastro(new Date());
        }
        mov.setEmpresa(empresa);
        mov.setGrupoDeBaixaFormas(gbf);
        mov.setHistorico((recebimento ? "Recebimento" : "Pagamento") + " dos títulos " + titulos);
        mov.setContraPartMovimentoBancario(cps);
        gbf.getMovimentoBancario().add(mov);
    }

    /**
     * The counterparts of the settlements of the form (see gerarMovimentosBancarios), on the side
     * of the money (1 in, 0 out) and the other.
     */
    public static List<ContraPartMovimentoBancario> contrapartidas(GrupoDeBaixaFormas gbf, Empresa empresa) {
        GrupoDeBaixa grupo = gbf.getGrupoDeBaixa();
        boolean recebimento = grupo != null && grupo.getPagRec() != null && grupo.getPagRec() == 1;
        short lado = recebimento ? (short) 1 : (short) 0;
        short outro = (short) (1 - lado);
        EmpresaFinanceiro ef = findEmpresaFinanceiro(grupo != null && grupo.getEmpresa() != null ? grupo.getEmpresa() : empresa);
        if (ef == null) {
            // without the company's financial accounts the counterparts go without account, which
            // the screens refuse to save
            ef = new EmpresaFinanceiro();
        }
        List<ContraPartMovimentoBancario> cps = new ArrayList<>();
        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
            Titulo t = b.getTitulo();
            String hist = "Baixa do título " + (t.getIdentificador() != null ? t.getIdentificador() : "") + (t.getPessoa() != null ? " - " + t.getPessoa().getNome() : "");
            PlanoConta contaTitulo = b.getContasBaixa() != null && b.getContasBaixa().getPlanoConta() != null ? b.getContasBaixa().getPlanoConta() : t.getPlanoConta();
            add(cps, lado, contaTitulo, b.getValor(), hist);
            add(cps, lado, recebimento ? ef.getPlanoContaJuros1() : ef.getPlanoContaJuros2(), b.getVrJuros(), "Juros. " + hist);
            add(cps, lado, recebimento ? ef.getPlanoContaMulta1() : ef.getPlanoContaMulta2(), b.getVrMulta(), "Multa. " + hist);
            add(cps, lado, recebimento ? ef.getPlanoContaAt1() : ef.getPlanoContaAt2(),
                    recebimento ? b.getVrAtualizacaoMonetariaRecebida() : b.getVrAtualizacaoMonetariaPaga(), "Atualização monetária. " + hist);
            add(cps, lado, recebimento ? ef.getPcVrAdicionalRecebido() : ef.getPcVrAdicionalPago(), b.getValorAdicional(), "Valor adicional. " + hist);
            add(cps, lado, recebimento ? ef.getPlanoDespesaCartorioRec() : ef.getPlanoDespesaCartorioPag(),
                    recebimento ? b.getVrDespesaCartorioRecebida() : b.getVrDespesaCartorioPaga(), "Despesa de cartório. " + hist);
            add(cps, outro, recebimento ? ef.getPlanoContaDesc1() : ef.getPlanoContaDesc2(), b.getVrDesconto(), "Desconto. " + hist);
            add(cps, outro, recebimento ? ef.getPlanoContaDespBan1() : ef.getPlanoContaDespBan2(),
                    recebimento ? b.getVrDespBancariaRecebida() : b.getVrDespBancariaPaga(), "Despesa bancária. " + hist);
            add(cps, outro, recebimento ? ef.getPcIOFRecebidos() : ef.getPcIOFPagos(), recebimento ? b.getVrIOFRecebido() : b.getVrIOFPago(), "IOF. " + hist);
            add(cps, outro, recebimento ? ef.getPcAbatimentosRecebidos() : ef.getPcAbatimentosPagos(), b.getVrAbatimento(), "Abatimento. " + hist);
            add(cps, outro, recebimento ? ef.getPlanoConfins1() : ef.getPlanoConfins2(), b.getVrConfins(), "COFINS. " + hist);
            add(cps, outro, recebimento ? ef.getPlanoContrSoc1() : ef.getPlanoContrSoc2(), b.getVrContribSocial(), "Contribuição social. " + hist);
        }
        return cps;
    }

    /**
     * The side of the money of a form: in (1) for a receipt group, out (0) for a payment one.
     */
    public static short lado(GrupoDeBaixaFormas gbf) {
        return gbf.getGrupoDeBaixa() != null && gbf.getGrupoDeBaixa().getPagRec() != null && gbf.getGrupoDeBaixa().getPagRec() == 1 ? (short) 1 : (short) 0;
    }

    private static void add(List<ContraPartMovimentoBancario> cps, short debCred, PlanoConta conta, Double valor, String historico) {
        if (valor == null || arredondar(valor) == 0) {
            return;
        }
        ContraPartMovimentoBancario c = new ContraPartMovimentoBancario();
        c.setDebCred(debCred);
        c.setPlanoConta(conta);
        c.setValor(arredondar(valor));
        c.setHistorico(historico);
        cps.add(c);
    }

    private static EmpresaFinanceiro findEmpresaFinanceiro(Empresa empresa) {
        if (empresa == null) {
            return null;
        }
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaFinanceiro e where e.empresa = :empresa")
                .setEntity("empresa", empresa).setMaxResults(1).list();
        return l.isEmpty() ? null : (EmpresaFinanceiro) l.get(0);
    }

    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
