/*
 * Computes the taxes and totals of an RPA receipt. It loads the INSS table for the period and the
 * IRRF table for the payment date, counts the collaborator's IRRF dependents, then fills the INSS,
 * IRRF and SEST/SENAT fields through one of two formulas chosen by collaborator type. Earlier
 * receipts from the RPA service are summed, so IRRF is figured on the cumulative value and IRRF
 * already withheld is subtracted. Totals come last and are built from the fields just written, so
 * the tax step must run before them.
 */
package mentor.utilities.geracaoreciborpa;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;

public class GeracaoReciboRPAUtilities {

    /**
     * Changes vo in place. dataInicio and dataFim pick the INSS table and bound the dependent
     * count, while the IRRF table is chosen by the receipt's payment date alone.
     */
    public static void calcularTotalizadores(GeracaoReciboRpa vo, Date dataInicio, Date dataFim)
            throws ExceptionService {
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(dataInicio, dataFim);
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento( vo.getDataPagamento());
        vo.setNrDependentes(getNrDependentesIrrf(vo.getColaborador(), dataInicio, dataFim));
        // Collaborator type 2 takes the freight formula and any other type takes the normal one.
        // 2l is a long literal, so the test holds only when the identifier is boxed as a Long.
        if(vo.getColaborador().getTipoColaborador().getIdentificador().equals(2l)){
            apurarValoresAutonomoFrete(vo,  tabelaInss, tabelaIrrf);
        }else{
            apurarValoresAutomoNormal(vo, tabelaInss, tabelaIrrf);
        }
        // Runs after either formula because it reads the INSS, IRRF and SEST/SENAT values they
        // stored.
        calcularTotalizadores(vo);
    }

    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);

        TabelaINSS t = (TabelaINSS)ServiceFactory.getTabelaINSSService().execute(r, "findTabelaPorPeriodo");
        // With no table, the user sees an error dialog and the unchecked exception stops the
        // calculation before any receipt field is set.
        if (t == null){
            DialogsHelper.showError("Primeiro cadastre uma Tabela INSS neste período");
            throw new RuntimeException();
        }
        return t;
    }

    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);

        TabelaIRRF t = (TabelaIRRF)ServiceFactory.getTabelaIRRFService().execute(r, "findTabelaPorDataPagamento");
        if (t == null){
            DialogsHelper.showError("Primeiro cadastre uma Tabela IRRF neste período");
            throw new RuntimeException();
        }
        return t;
    }

    private static void apurarValoresAutonomoFrete(GeracaoReciboRpa vo,TabelaINSS tabelaInss, TabelaIRRF tabelaIrrf) throws ExceptionService{
        Double bcInss = 0.0;
        Double bcIrrf = 0.0;
        Double aliqInss = 0.0;
        Double aliqIrrf = 0.0;
        Double vlrInss = 0.0;
        Double vlrIrrf = 0.0;
        Double vrDeducao = 0.0;
        /* Calcula INSS */
        
        bcInss = vo.getValorRpa() * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0);
        aliqInss = StaticObjects.getEmpresaRh().getPercFrete();
        // Example: a 1000.00 RPA with a 20% base share gives bcInss 200.00, and at 11% the INSS is
        // 22.00 after rounding to cents.
        vlrInss = ContatoFormatUtil.arrredondarNumero(bcInss * (aliqInss / 100), 2);

        vo.setBcInss(bcInss);
        vo.setAliqInss(aliqInss);
        // When the tax is entered manually (flag not 0), the stored INSS is kept, but the IRRF
        // base below still subtracts the locally computed vlrInss.
        if (vo.getInformarImpostoManual().equals((short)0)){
            vo.setVlrInss(vlrInss);
        } 

        // Must follow setBcInss, since SEST/SENAT is derived from the receipt's stored INSS base.
        vo.setSestSenac(getSestSenac(vo));
        /* Calcula IRRF */
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("id", vo.getIdentificador());
        r.setAttribute("colaborador", vo.getColaborador());
        r.setAttribute("periodoFolha",vo.getPeriodoFolha());
        r.setAttribute("dataPagamento",vo.getDataPagamento());
        
        // The query uses this receipt's id, collaborator, payroll period and payment date. The RPA
        // values, INSS and IRRF of the receipts it returns are added up, and an empty list leaves
        // all three at zero.
        List aux = (List)ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "findReciboRpsAnterior");
        Double bcIrrfAnterior = 0.0;
        Double vlrInssAnterior = 0.0;
        Double vlrIrrfAnterior = 0.0;
        for(Object obj: aux){
            GeracaoReciboRpa rps = (GeracaoReciboRpa)obj;
            bcIrrfAnterior = rps.getValorRpa() + bcIrrfAnterior;
            vlrInssAnterior = rps.getVlrInss() + vlrInssAnterior;
            vlrIrrfAnterior = rps.getVlrIrrf() + vlrIrrfAnterior;
        }

        bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero(vo.getValorRpa() + bcIrrfAnterior, 2);
        // The freight IRRF base is 10% of the cumulative value. For example, 1000.00 with no
        // earlier receipts gives 100.00, from which the 22.00 INSS and the dependents' deduction
        // are then taken.
        bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero(bcIrrf * 0.1, 2);
        bcIrrf = bcIrrf - ((vlrInss + vlrInssAnterior) + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente()));

        // The first item whose upper bound exceeds the base wins, so the items must come in
        // ascending order. If none does, the rate and deduction stay 0.
        for (Object o: tabelaIrrf.getItensTabela()){
            ItemTabelaIRRF i = (ItemTabelaIRRF)o;
            if (i.getValorAte() > bcIrrf){
                aliqIrrf = i.getAliquota();
                vrDeducao = i.getVrDeducao();
                break;
            }
        }

        // Previous IRRF is subtracted so only the difference is withheld now, and a result under
        // the table minimum becomes zero.
        vlrIrrf = (bcIrrf * (aliqIrrf / 100)) - vrDeducao - vlrIrrfAnterior;
        if (vlrIrrf < tabelaIrrf.getVrMinimoADescontar()){
            vlrIrrf = 0.0;
        }
        vo.setBcIrrf(bcIrrf);
        vo.setAliqIrrf(aliqIrrf);
        vo.setVlrIrrf(vlrIrrf);

    }

    private static void apurarValoresAutomoNormal(GeracaoReciboRpa vo, TabelaINSS tabelaInss, TabelaIRRF tabelaIrrf) throws ExceptionService {
        Double bcInss = 0.0;
        Double bcIrrf = 0.0;
        Double aliqInss = 0.0;
        Double aliqIrrf = 0.0;
        Double vlrInss = 0.0;
        Double vlrIrrf = 0.0;
        Double vrDeducao = 0.0;

        /* Calcula INSS */
        bcInss = vo.getValorRpa();
        // The INSS base is capped at the table maximum, so 9000.00 against a 7500.00 ceiling is
        // taken as 7500.00.
        bcInss = (bcInss > tabelaInss.getVrLimiteMaximoInss()) ? tabelaInss.getVrLimiteMaximoInss() : bcInss;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("tabelaINSS", tabelaInss);
        // The rate comes from the single item the service returns for this table and is applied to
        // the whole capped base, with no bracket lookup.
        ItemTabelaINSS i = (ItemTabelaINSS)ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
        aliqInss = i.getAliquotaInss();

        vlrInss = bcInss * (aliqInss / 100);
        vlrInss = ContatoFormatUtil.arrredondarNumero(vlrInss , 2);

        vo.setBcInss(bcInss);
        vo.setAliqInss(aliqInss);
        if (vo.getInformarImpostoManual().equals((short)0)){
            vo.setVlrInss(vlrInss);
        } 



        /* Calcula IRRF */
        Double bcIrrfAnterior = 0.0;
        Double vlrInssAnterior = 0.0;
        Double vlrIrrfAnterior = 0.0;

        // The same request context, which already carries tabelaINSS, is reused for the
        // earlier-receipt query.
        r.setAttribute("id", vo.getIdentificador());
        r.setAttribute("colaborador", vo.getColaborador());
        r.setAttribute("periodoFolha",vo.getPeriodoFolha());
        r.setAttribute("dataPagamento",vo.getDataPagamento());

        List aux = (List)ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "findReciboRpsAnterior");
        for(Object obj: aux){
            GeracaoReciboRpa rps = (GeracaoReciboRpa)obj;
            bcIrrfAnterior = rps.getValorRpa() + bcIrrfAnterior;
            vlrInssAnterior = rps.getVlrInss() + vlrInssAnterior;
            vlrIrrfAnterior = rps.getVlrIrrf() + vlrIrrfAnterior;
        }

        // Unlike freight, the full cumulative value is the base. As in freight, previous IRRF is
        // subtracted at the end.
        bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero(vo.getValorRpa() + bcIrrfAnterior, 2);
        // The dependents' deduction is nrDependentes times the table's per-dependent value, for
        // example 2 × 189.59 = 379.18.
        bcIrrf = bcIrrf - ((vlrInss + vlrInssAnterior) + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente()));        
        
        for (Object o: tabelaIrrf.getItensTabela()){
            ItemTabelaIRRF ii = (ItemTabelaIRRF)o;
            if (ii.getValorAte() > bcIrrf){
                aliqIrrf = ii.getAliquota();
                vrDeducao = ii.getVrDeducao();
                break;
            }
        }
        vlrIrrf = (bcIrrf * (aliqIrrf / 100)) - vrDeducao - vlrIrrfAnterior;
        if (vlrIrrf < tabelaIrrf.getVrMinimoADescontar()){
            vlrIrrf = 0.0;
        }
        vo.setBcIrrf(bcIrrf);
        vo.setAliqIrrf(aliqIrrf);
        vo.setVlrIrrf(vlrIrrf);
        // There is no SEST/SENAT outside freight. The explicit zero keeps the totals sum from
        // reading an old or null value.
        vo.setSestSenac(0.0);
    }

    /**
     * SENAT and SEST are each rounded to cents before summing. For example, a 200.00 base at 1.5%
     * and 1.0% gives 3.00 + 2.00 = 5.00.
     */
    private static Double getSestSenac(GeracaoReciboRpa vo) {
        Double valorSenat = ContatoFormatUtil.arrredondarNumero(
                vo.getBcInss() * StaticObjects.getEmpresaRh().getPercSENAT() / 100, 2);
        Double valorSest = ContatoFormatUtil.arrredondarNumero(
                vo.getBcInss() * StaticObjects.getEmpresaRh().getPercSEST() / 100, 2);
        return ContatoFormatUtil.arrredondarNumero(valorSenat + valorSest, 2);
    }


    /**
     * Proventos is the gross RPA value, and net is gross minus the rounded sum of INSS, IRRF and
     * SEST/SENAT, for example 1000.00 − (22.00 + 0.00 + 5.00) = 973.00. The stored INSS is read
     * here, so a manual value counts.
     */
    private static void calcularTotalizadores(GeracaoReciboRpa vo) {
        Double proventos = 0.0;
        Double descontos = 0.0;
        Double liquido = 0.0;
        proventos = vo.getValorRpa();
        descontos = vo.getVlrInss() + vo.getVlrIrrf() + vo.getSestSenac();
        descontos = ContatoFormatUtil.arrredondarNumero(descontos, 2);
        liquido = ContatoFormatUtil.arrredondarNumero(proventos - descontos,2);
        vo.setValorProventos(proventos);
        vo.setValorDescontos(descontos);
        vo.setLiquido(liquido);
    }

    private static List findDependentesColaborador (Colaborador colaborador) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", colaborador);
        List dependentes = (List)ServiceFactory.getColaboradorService().execute(r, "findDependentesColaborador");
        return dependentes;
    }

    /**
     * Returns 0 for a null or empty list. A dependent whose condition has dependency type 1 always
     * counts. Any other counts only when active, without a write-off date or with one inside
     * inicio–fim, and valid on both the first and the last day of the period.
     */
    public static Short getNrDependentesIrrf(Colaborador colaborador, Date inicio, Date fim) throws ExceptionService {
        Short nrDep = 0;
        List dependentes = findDependentesColaborador(colaborador);
        if (dependentes != null) {
            for (Object o : dependentes) {
                DependenteColaborador d = (DependenteColaborador) o;
                if (d.getCondicaoDependente().getTipoDependencia().equals((short)1)){
                    nrDep++;
                }else{
                if ((d.getAtivo() == 1) && ((d.getDataBaixa() == null) || (verificaIntervaloData(d.getDataBaixa(), inicio, fim)))) {
                    if(verificaIntervaloData(inicio , d.getDataInicial() , d.getDataFinal())
                            && verificaIntervaloData(fim, d.getDataInicial() , d.getDataFinal())){
                        nrDep++;
                    }
                }
                }
            }
        }
        return nrDep;
    }

    /**
     * Both ends are inclusive through Date.equals and after/before, so the time of day matters: a
     * bound at 00:00 does not equal the same day at 10:00.
     */
    private static  boolean verificaIntervaloData(Date data, Date dataInicial, Date dataFinal) {
        if ((data.equals(dataInicial)) || (data.equals(dataFinal)) || ((data.after(dataInicial)) && (data.before(dataFinal)))) {
            return true;
        }
        return false;
    }
}
