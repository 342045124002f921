package mentorcore.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * The accounting integration of the payrolls of a period opening.
 */
public class UtilLancamentoContabilMovimentoFolha {

    /**
     * Refuses an opening whose payrolls are already integrated into accounting.
     */
    public void verificarExistenciaIntegracaoAbertura(AberturaPeriodo abertura) throws ExceptionService {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from IntegracaoMovimentoFolha i where i.abertura = :abertura")
                .setEntity("abertura", abertura).uniqueResult();
        if (n != null && n > 0) {
            throw new ExceptionService("Já existe integração contábil para a abertura de período " + abertura.getIdentificador() + ".");
        }
    }

    /**
     * The employer's INSS of a payroll (the employer percentage over the INSS bases of salary,
     * vacation and thirteenth salary), added to the payroll's batch when the company has no payroll
     * tax relief (possuiDesoneracao 0): debits the INSS account and credits the payroll's INSS
     * account of the accounting company.
     */
    public void gerarLancamentosContabeisInssEmpresaSemDesoneracao(MovimentoFolha mov, LoteContabil lote, EmpresaRh empresaRh, EmpresaContabilidade empresaContabil)
            throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        if (lote == null || empresaRh.getPossuiDesoneracao() == null || empresaRh.getPossuiDesoneracao() != 0) {
            return;
        }
        double base = ServiceLancamento.nz(mov.getBcInssSalario()) + ServiceLancamento.nz(mov.getBcInssFerias()) + ServiceLancamento.nz(mov.getBcInss13Sal());
        double valor = ServiceLancamento.arredondar(base * (empresaRh.getPercEmpresa() == null ? 0 : empresaRh.getPercEmpresa()) / 100);
        if (valor > 0 && (empresaContabil == null || empresaContabil.getPlanoContaInss() == null || empresaContabil.getPlanoContaInssFolha() == null)) {
            throw new ExceptionPlanoContaEventoNotFound("Informe as contas de INSS e INSS da folha da empresa contábil.");
        }
        ServiceLancamento.adicionar(lote, empresaContabil == null ? null : empresaContabil.getPlanoContaInss(), empresaContabil == null ? null : empresaContabil.getPlanoContaInssFolha(), valor,
                "INSS Empresa Colab.: " + mov.getColaborador().getPessoa().getNome());
        ServiceLancamento.fechar(lote);
    }
}
