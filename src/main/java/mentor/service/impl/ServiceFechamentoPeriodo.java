/*
 * Provides period-closing operations. Thin wrappers take the request's "abertura" or "calculoInss"
 * and hand it to the closing DAO to read the net payroll value, count open payrolls, close
 * payrolls or count existing closings. The static excluirFechamentoPeriodo deletes a closing and
 * writes a log entry. That entry names the closing's openings, the reason and the user, all read
 * from the request.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.GregorianCalendar;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceFechamentoPeriodo extends Service {

    public static final String BUSCAR_VALOR_LIQUIDO_ABERTURA = "buscarValorLiquidoAbertura";
    public static final String BUSCAR_FOLHA_PAGAMENTO_ABERTO = "buscarFolhasAbertas";
    public static final String FECHAR_FOLHAS_POR_PERIODO = "fecharFolhasPorPeriodo";
    public static final String EXISTE_FECHAMENTO_PARA_ABERTURA = "existeFechamentoParaAbertura";
    public static final String EXCLUIR_FECHAMENTO_PERIODO = "excluirFechamentoPeriodo";

    public Double buscarValorLiquidoAbertura(CoreRequestContext r) {
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOFechamentoPeriodo().buscarValorLiquidoFolha(abertura);
    }

    public Long buscarFolhasAbertas(CoreRequestContext r) {
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOFechamentoPeriodo().buscarFolhasAbertas(abertura);
    }

    public void fecharFolhasPorPeriodo(CoreRequestContext r) {
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        DAOFactory.getInstance().getDAOFechamentoPeriodo().fecharFolhasPagamento(abertura);
    }

    public Boolean existeFechamentoParaAbertura(CoreRequestContext r) {
        CalculoInssEmpresa calculoInss = (CalculoInssEmpresa) r.getAttribute("calculoInss");
        Long fechamentos = DAOFactory.getInstance().getDAOFechamentoPeriodo().existeFechamentoParaAbertura(calculoInss);
        // Returns true only when the DAO counted no closing for the INSS calculation. For example,
        // a count of 0 gives true and a count of 2 gives false.
        return fechamentos == 0;
    }

    /**
     * Expects the request attributes "fechamento", "motivo" and "usuario". The closing must have
     * an INSS calculation whose opening list is not null.
     */
    public static Object excluirFechamentoPeriodo(CoreRequestContext request) throws ExceptionService {
        FechamentoPeriodo fechamento = (FechamentoPeriodo) request.getAttribute("fechamento");
        String motivo = (String) request.getAttribute("motivo");
        Usuario usuario = (Usuario) request.getAttribute("usuario");

        String descricaoAberturas = "";
        int cont = 1;
        int size = fechamento.getCalculoInss().getAberturasPeriodo().size();

        // Joins the openings' text with ", " between them but not after the last. With three
        // openings, cont equals size only on the third pass, giving "A, B, C". An empty list
        // leaves the text empty.
        for (CalculoInssAberturaPeriodo c : fechamento.getCalculoInss().getAberturasPeriodo()) {
            descricaoAberturas += c.getAberturaPeriodo().toString();
            if (size != cont) {
                descricaoAberturas += ", ";
            }
            cont++;
        }
        // The log's timestamp is the current moment.
        GregorianCalendar g = new GregorianCalendar();
        // The log is built before the delete because its description is read from the closing's
        // openings.
        LogExclusaoFechamentoPeriodo log = new LogExclusaoFechamentoPeriodo(g.getTime(), descricaoAberturas, motivo, usuario);
        // The closing is deleted first, and the log entry is saved only afterwards.
        Service.simpleDelete(DAOFactory.getInstance().getDAOFechamentoPeriodo(), fechamento);
        Service.simpleSave(CoreDAOFactory.getInstance().getDAOLogExclusaoFechamentoPeriodo(), log);
        // Always returns null, so callers get no result object.
        return null;
    }
}
