package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.lancamento.ServiceLancamento;

/**
 * The accounting batch of a month's vacation provision: each employee's monthly value debits and
 * credits the vacation provision accounts of the payroll tax accounts (PlanoContaImpostoFolha) of
 * the employee's cost centre, as the managerial side does with its managerial account.
 */
public class UtilLancamentoProvisaoFerias {

    /**
     * The provision's batch, null when no item has a value.
     */
    public LoteContabil contabilizarProvisaoFerias(ProvisaoFerias provisao, Short ajustarContaInssProvisao, Short possuiDesoneracao) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        List itens = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.colaborador, i.valorMensal from ItemProvisaoFerias i where i.provisao = :provisao order by i.identificador")
                .setEntity("provisao", provisao).list();
        return contabilizar(itens, provisao.getPeriodo(), true, ajustarContaInssProvisao, possuiDesoneracao);
    }

    /**
     * The batch of the items (colaborador, valorMensal) on the date, with the vacation accounts or
     * the thirteenth salary's. When the company has no payroll tax relief (possuiDesoneracao 0),
     * the employer's INSS over each value is posted too, as with the payroll: into the provision's
     * own accounts when they are to be adjusted by it (ajustarContaInssProvisao 1), otherwise into
     * the INSS accounts of the accounting company.
     */
    static LoteContabil contabilizar(List itens, Date periodo, boolean ferias, Short ajustarContaInssProvisao, Short possuiDesoneracao) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        if (itens.isEmpty()) {
            return null;
        }
        Colaborador primeiro = (Colaborador) ((Object[]) itens.get(0))[0];
        LoteContabil lote = ServiceLancamento.novoLote(primeiro.getEmpresa(), periodo);
        boolean inss = possuiDesoneracao != null && possuiDesoneracao == 0;
        boolean ajustar = ajustarContaInssProvisao != null && ajustarContaInssProvisao == 1;
        EmpresaRh empresaRh = inss ? (EmpresaRh) primeiro(CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaRh e where e.empresa = :empresa").setEntity("empresa", primeiro.getEmpresa()).list()) : null;
        EmpresaContabilidade empresaContabil = inss && !ajustar ? (EmpresaContabilidade) primeiro(CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaContabilidade e where e.empresa = :empresa").setEntity("empresa", primeiro.getEmpresa()).list()) : null;
        for (Object o : itens) {
            Colaborador colaborador = (Colaborador) ((Object[]) o)[0];
            Double valor = (Double) ((Object[]) o)[1];
            if (valor == null || valor <= 0) {
                continue;
            }
            PlanoContaImpostoFolha p = getPlanoContaImposto(colaborador);
            PlanoConta debito = ferias ? p.getPlanoContaDebFeriasProv() : p.getPlanoContaDebDecSalarioProv();
            PlanoConta credito = ferias ? p.getPlanoContaCredFeriasProv() : p.getPlanoContaCredDecSalarioProv();
            HistoricoPadrao historico = ferias ? p.getHistoricoFeriasProv() : p.getHistoricoDecSalarioProv();
            String hist = (historico != null ? historico.getDescricao() : ferias ? "Provisão de Férias" : "Provisão de Décimo Terceiro")
                    + " Colab.: " + colaborador.getPessoa().getNome();
            ServiceLancamento.adicionar(lote, debito, credito, valor, hist);
            if (inss) {
                double valorInss = valor * (empresaRh == null || empresaRh.getPercEmpresa() == null ? 0 : empresaRh.getPercEmpresa()) / 100;
                if (ajustar) {
                    ServiceLancamento.adicionar(lote, debito, credito, valorInss, "INSS Empresa " + hist);
                } else {
                    if (valorInss > 0 && (empresaContabil == null || empresaContabil.getPlanoContaInss() == null || empresaContabil.getPlanoContaInssFolha() == null)) {
                        throw new ExceptionPlanoContaEventoNotFound("Informe as contas de INSS e INSS da folha da empresa contábil.");
                    }
                    ServiceLancamento.adicionar(lote, empresaContabil == null ? null : empresaContabil.getPlanoContaInss(), empresaContabil == null ? null : empresaContabil.getPlanoContaInssFolha(),
                            valorInss, "INSS Empresa " + hist);
                }
            }
        }
        return ServiceLancamento.fechar(lote);
    }

    /**
     * The one parametrization of the employee's cost centre; none or several are refused.
     */
    private static PlanoContaImpostoFolha getPlanoContaImposto(Colaborador colaborador) throws ExceptionService {
        List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(colaborador.getCentroCusto());
        if (ret.size() > 1) {
            String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: "
                    + "\nCentro de custo: " + colaborador.getCentroCusto().getNome()
                    + "\n  Id: ";
            for (Object obj : ret) {
                retorno += " " + ((PlanoContaImpostoFolha) obj).getIdentificador().toString() + ";";
            }
            throw new ExceptionService(retorno);
        }
        if (ret.isEmpty()) {
            throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: "
                    + "\nCentro de custo: " + (colaborador.getCentroCusto() != null ? colaborador.getCentroCusto().getNome() : ""));
        }
        return (PlanoContaImpostoFolha) ret.get(0);
    }

    private static Object primeiro(List l) {
        return l.isEmpty() ? null : l.get(0);
    }
}
