/*
 * Builds unsaved payable titles, each wrapped in an ItemOutrosTitulosFolha, for the payment date
 * held in the request's "dataPagamento". The two employee finders query vacations or rescissions
 * by that date and pass each record to item, which filters it by company, value and salary account
 * and then calls titulo. findValoresImpostoFolha sums the tax amounts of the company's payroll
 * movements and passes each total to imposto, which works out the due date and calls titulo.
 * titulo fills the fields common to every title and rounds the value to cents. Nothing here is
 * saved; the caller gets the list.
 */
package mentorcore.service.impl.geracaooutrostitulosfolha;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.tools.DateUtil;

/**
 * The payable titles of the payroll's other payments on a date, for the employees without an
 * active bank account (the others are paid by the CNAB remittance): vacations (tipo 1) and
 * rescissions (tipo 2), as the payroll remittance makes them; and the payroll's taxes (tipo 3), to
 * the creditors of the accounting company.
 */
public class ServiceGeracaoOutrosTitulosFolha extends CoreService {

    /**
     * The vacations paid on "dataPagamento": their net value.
     */
    public List findFeriasPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        // The attribute must hold a Date; setDate binds it as a date, so records match by day.
        Date data = (Date) request.getAttribute("dataPagamento");
        List<FeriasColaborador> ferias = CoreBdUtil.getInstance().getSession()
                .createQuery("from FeriasColaborador f where f.dataPagamento = :data order by f.identificador")
                .setDate("data", data).list();
        List ret = new ArrayList();
        for (FeriasColaborador f : ferias) {
            // A vacation without an acquisition period yields a null employee, and item then skips
            // it.
            Colaborador c = f.getPeriodoAqFeriasColab() != null ? f.getPeriodoAqFeriasColab().getColaborador() : null;
            // Null amounts count as zero, so 1500.00 net plus a null additional gives a 1500.00
            // title.
            double valor = nz(f.getVrLiquidoFerias()) + nz(f.getVlrLiquidoAddDec());
            // Type 1 marks vacation titles; the observation ends with the employee's name.
            item(ret, request, c, valor, (short) 1, "Férias Colab.: ");
        }
        return ret;
    }

    /**
     * The rescissions paid on "dataPagamento": their net value.
     */
    public List findRecisaoPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        Date data = (Date) request.getAttribute("dataPagamento");
        List<Recisao> recisoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from Recisao r where r.dataPagamento = :data order by r.identificador")
                .setDate("data", data).list();
        List ret = new ArrayList();
        for (Recisao r : recisoes) {
            // Type 2 marks rescission titles.
            item(ret, request, r.getColaborador(), nz(r.getVlrLiquido()), (short) 2, "Recisão Colab.: ");
        }
        return ret;
    }

    /**
     * Appends at most one item; every skip returns before a title is built.
     */
    private static void item(List ret, CoreRequestContext request, Colaborador c, double valor, short tipo, String observacao) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // Skips a missing employee and a value of zero or less. When both the request company and
        // the employee's company are known and differ, the employee is skipped; with no request
        // company, any company passes.
        if (c == null || valor <= 0 || (empresa != null && c.getEmpresa() != null && !empresa.equals(c.getEmpresa()))) {
            return;
        }
        // An active salary account means the employee gets no title from this service.
        ContaSalarioColaborador conta = c.getPessoa() != null ? UtilityArquivoCnab.getContaBancariaAtivaByPessoa(c.getPessoa().getContaSalarioColaborador()) : null;
        if (conta != null) {
            return;
        }
        Date data = (Date) request.getAttribute("dataPagamento");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        // The due date is the payment date itself, and the account is the calculation type's plan
        // account when a type is given.
        Titulo t = titulo(request, c.getPessoa(), valor, observacao + c.getPessoa().getNome(), data, tipoCalculo != null ? tipoCalculo.getPlanoConta() : null);
        t.setTipoPessoa((short) 9);
        // Without a request company, the title takes the employee's company.
        t.setEmpresa(empresa != null ? empresa : c.getEmpresa());
        ItemOutrosTitulosFolha i = new ItemOutrosTitulosFolha();
        i.setTitulo(t);
        i.setTipoTitulo(tipo);
        ret.add(i);
    }

    /**
     * The taxes of the payrolls paid on "dataPagamento" by "empresa", one title each to the
     * creditor the accounting company ("empresaContabilidade") gives it, due on its day of the
     * following month: the INSS withheld, with the company's own part when it has no payroll tax
     * relief ("possuiDesoneracao" 0), the FGTS, the IRRF and the PIS.
     */
    public List findValoresImpostoFolha(CoreRequestContext request) throws ExceptionService {
        Date data = (Date) request.getAttribute("dataPagamento");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        EmpresaContabilidade contabil = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
        Short desoneracao = (Short) request.getAttribute("possuiDesoneracao");
        List<MovimentoFolha> folhas = CoreBdUtil.getInstance().getSession()
                .createQuery("select m from MovimentoFolha m where m.aberturaPeriodo.dataPagamento = :data and m.aberturaPeriodo.empresa = :empresa order by m.identificador")
                .setDate("data", data).setParameter("empresa", empresa).list();
        // The employer percentage is loaded only when "possuiDesoneracao" is exactly 0; a null
        // flag leaves it null, so no employer part is added.
        Double percEmpresa = null;
        if (desoneracao != null && desoneracao == 0) {
            percEmpresa = (Double) CoreBdUtil.getInstance().getSession().createQuery("select e.percEmpresa from EmpresaRh e where e.empresa = :empresa")
                    .setParameter("empresa", empresa).setMaxResults(1).uniqueResult();
        }
        double inss = 0, fgts = 0, irrf = 0, pis = 0;
        for (MovimentoFolha m : folhas) {
            inss += nz(m.getVrInssSalario()) + nz(m.getVrInssFerias()) + nz(m.getVrInss13Sal());
            if (percEmpresa != null) {
                // The employer part is rounded to cents per movement: bases of 1234.56 at 20 give
                // 24691.2, rounded to 24691 and then divided by 100 to give 246.91.
                inss += Math.round((nz(m.getBcInssSalario()) + nz(m.getBcInssFerias()) + nz(m.getBcInss13Sal())) * percEmpresa) / 100.0;
            }
            fgts += nz(m.getVrFgtsSalario()) + nz(m.getVrFgtsFerias()) + nz(m.getVrFgts13Sal());
            irrf += nz(m.getVrIrrfSalario()) + nz(m.getVrIrrfFerias()) + nz(m.getVrIrrf13Sal());
            pis += nz(m.getValorPis());
        }
        List ret = new ArrayList();
        // The accounting company is required only when some tax total is positive; with all totals
        // zero the method returns an empty list.
        if (contabil == null && inss + fgts + irrf + pis > 0) {
            throw new ExceptionService("Primeiro, cadastre a Empresa Contábil da empresa logada.");
        }
        // The null guards matter only when every total is zero, since otherwise the check above
        // has already thrown.
        imposto(ret, request, "INSS", inss, contabil == null ? null : contabil.getPessoaInssFolha(), contabil == null ? null : contabil.getDiaInssFolha(), contabil == null ? null : contabil.getPlanoContaInssFolha());
        imposto(ret, request, "FGTS", fgts, contabil == null ? null : contabil.getPessoaFgtsFolha(), contabil == null ? null : contabil.getDiaFgtsFolha(), contabil == null ? null : contabil.getPlanoContaFgtsFolha());
        imposto(ret, request, "IRRF", irrf, contabil == null ? null : contabil.getPessoaIrrfFolha(), contabil == null ? null : contabil.getDiaIrrfFolha(), contabil == null ? null : contabil.getPlanoContaIrrfFolha());
        imposto(ret, request, "PIS", pis, contabil == null ? null : contabil.getPessoaPisFolha(), contabil == null ? null : contabil.getDiaPisFolha(), contabil == null ? null : contabil.getPlanoContaPisFolha());
        return ret;
    }

    /**
     * Appends at most one title, of type 3, for one tax total.
     */
    private static void imposto(List ret, CoreRequestContext request, String imposto, double valor, Pessoa pessoa, Short dia, PlanoConta plano) throws ExceptionService {
        // A zero total gives no title and does not require a creditor.
        if (valor <= 0) {
            return;
        }
        if (pessoa == null) {
            throw new ExceptionService("Informe a pessoa do " + imposto + " da folha na Empresa Contábil.");
        }
        Date data = (Date) request.getAttribute("dataPagamento");
        Date vencimento = data;
        // Without a configured day, the tax is due on the payment date.
        if (dia != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(data);
            c.add(Calendar.MONTH, 1);
            // The day is capped at the length of the following month. A day of 30 after a January
            // payment falls on the last day of February.
            c.set(Calendar.DAY_OF_MONTH, Math.min(dia, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            vencimento = c.getTime();
        }
        Titulo t = titulo(request, pessoa, valor, imposto + " Folha: " + DateUtil.dateToStr(data), vencimento, plano);
        t.setTipoPessoa((short) 8);
        t.setEmpresa((Empresa) request.getAttribute("empresa"));
        ItemOutrosTitulosFolha i = new ItemOutrosTitulosFolha();
        i.setTitulo(t);
        i.setTipoTitulo((short) 3);
        ret.add(i);
    }

    /**
     * Shared by both kinds of title: emission and competence are the payment date, and the due
     * date and base due date are the given date.
     */
    private static Titulo titulo(CoreRequestContext request, Pessoa pessoa, double valor, String observacao, Date vencimento, PlanoConta plano) {
        Date data = (Date) request.getAttribute("dataPagamento");
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc((TipoDoc) request.getAttribute("tipoDoc"));
        t.setCarteiraCobranca((CarteiraCobranca) request.getAttribute("carteira"));
        t.setObservacao(observacao);
        // The value is rounded to cents (1234.567 becomes 1234.57), and the open balance starts
        // equal to it.
        t.setValor(Math.round(valor * 100.0) / 100.0);
        t.setValorSaldo(t.getValor());
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(pessoa);
        t.setDataEmissao(data);
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setDataCompetencia(data);
        t.setDataCadastro(new Date());
        t.setPlanoConta(plano);
        return t;
    }

    /**
     * Treats a missing amount as zero in every sum.
     */
    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }
}
