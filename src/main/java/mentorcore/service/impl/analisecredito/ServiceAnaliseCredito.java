package mentorcore.service.impl.analisecredito;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The credit analysis of a client before an order or a note is issued to it: a client not enabled
 * to buy, or whose open receivable titles plus the new amount ("valorAdicional") pass its credit
 * limit, is refused when the check ("verificaLimiteCredito") is 1, and only warned about
 * (ExceptionClienteInabilitadoAviso) when it is 2; 0 checks nothing. A client whose financial
 * data say not to evaluate it is always accepted.
 */
public class ServiceAnaliseCredito extends CoreService {

    private static final short BLOQUEAR = 1;
    private static final short AVISAR = 2;

    /**
     * The client of the billing unit ("unidadeFatCliente") on its own limit.
     */
    public void analisarCreditoCliente(CoreRequestContext request) throws ExceptionService, ExceptionClienteInabilitadoAviso {
        UnidadeFatCliente unidade = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        Short verifica = (Short) request.getAttribute("verificaLimiteCredito");
        Double adicional = (Double) request.getAttribute("valorAdicional");
        Cliente cliente = unidade.getCliente();
        ClienteFinanceiro fin = cliente.getFinanceiro();
        if (!verificar(verifica) || naoAvaliar(fin)) {
            return;
        }
        if (fin != null && fin.getHabilParaCompra() != null && fin.getHabilParaCompra() == 0) {
            falha(verifica, "O cliente " + cliente.getPessoa().getNome() + " não está habilitado para compras.");
        }
        double limite = fin != null && fin.getLimiteCredito() != null ? fin.getLimiteCredito() : 0.0;
        double aberto = saldoAberto("t.pessoa = :pessoa", "pessoa", cliente.getPessoa());
        avaliarLimite(verifica, cliente.getPessoa().getNome(), limite, aberto, adicional);
    }

    /**
     * The client's group of people ("grupoPessoas") as one: the open titles of all its people
     * against the sum of the limits of its clients.
     */
    public void analisarCreditoGrupoPessoas(CoreRequestContext request) throws ExceptionService, ExceptionClienteInabilitadoAviso {
        UnidadeFatCliente unidade = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        GrupoPessoas grupo = (GrupoPessoas) request.getAttribute("grupoPessoas");
        Short verifica = (Short) request.getAttribute("verificaLimiteCredito");
        Double adicional = (Double) request.getAttribute("valorAdicional");
        Cliente cliente = unidade.getCliente();
        if (!verificar(verifica) || naoAvaliar(cliente.getFinanceiro())) {
            return;
        }
        if (cliente.getFinanceiro() != null && cliente.getFinanceiro().getHabilParaCompra() != null && cliente.getFinanceiro().getHabilParaCompra() == 0) {
            falha(verifica, "O cliente " + cliente.getPessoa().getNome() + " não está habilitado para compras.");
        }
        Double limite = (Double) CoreBdUtil.getInstance().getSession().createQuery("select sum(c.financeiro.limiteCredito) from Cliente c"
                + " where c.pessoa.grupoPessoas = :grupo").setEntity("grupo", grupo).uniqueResult();
        double aberto = saldoAberto("t.pessoa.grupoPessoas = :grupo", "grupo", grupo);
        avaliarLimite(verifica, cliente.getPessoa().getNome() + " (grupo de pessoas)", limite != null ? limite : 0.0, aberto, adicional);
    }

    private static boolean verificar(Short verifica) {
        return verifica != null && (verifica == BLOQUEAR || verifica == AVISAR);
    }

    private static boolean naoAvaliar(ClienteFinanceiro fin) {
        return fin != null && fin.getNaoAvaliarFinanceiro() != null && fin.getNaoAvaliarFinanceiro() == 1;
    }

    /**
     * The open balance of the receivable titles that are not provisions, of the people the
     * condition selects.
     */
    private static double saldoAberto(String condicao, String nome, Object valor) {
        List<Double> ret = CoreBdUtil.getInstance().getSession().createQuery("select sum(t.valorSaldo) from Titulo t where " + condicao
                + " and t.pagRec = 1 and t.valorSaldo > 0 and (t.provisao is null or t.provisao <> 1)").setParameter(nome, valor).list();
        return ret.isEmpty() || ret.get(0) == null ? 0.0 : ret.get(0);
    }

    private static void avaliarLimite(Short verifica, String nome, double limite, double aberto, Double adicional) throws ExceptionService, ExceptionClienteInabilitadoAviso {
        double total = aberto + (adicional != null ? adicional : 0.0);
        if (total > limite) {
            falha(verifica, "Limite de crédito excedido para " + nome + ". Limite: " + ContatoFormatUtil.formataNumero(limite, 2)
                    + " Em aberto: " + ContatoFormatUtil.formataNumero(aberto, 2) + " Valor a liberar: " + ContatoFormatUtil.formataNumero(total - aberto, 2));
        }
    }

    private static void falha(Short verifica, String msg) throws ExceptionService, ExceptionClienteInabilitadoAviso {
        if (verifica == AVISAR) {
            throw new ExceptionClienteInabilitadoAviso(msg);
        }
        throw new ExceptionService(msg);
    }
}
