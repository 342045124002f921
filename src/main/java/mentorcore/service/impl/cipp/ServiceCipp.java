package mentorcore.service.impl.cipp;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InutilizacaoCipp;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The inspection certificates of road tankers (CIPP).
 */
public class ServiceCipp extends CoreService {

    /**
     * The orderings the listing offers, as paths on the certificate (alias c).
     */
    private static final List<String> ORDENACOES = Arrays.asList("c.dataInspecao", "c.nrCpp", "c.ordem.numeroOS");

    /**
     * The certificates of the company ("EMPRESA") inspected from "DATA_INICIAL" to "DATA_FINAL",
     * in the order "ORDENACAO" names (the inspection date, the CIPP number or the service order's
     * number).
     */
    public List<Cipp> gerarRelatotio(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        String ordenacao = (String) request.getAttribute("ORDENACAO");
        if (!ORDENACOES.contains(ordenacao)) {
            throw new ExceptionService("Ordenação inválida: " + ordenacao);
        }
        return CoreBdUtil.getInstance().getSession().createQuery("select c from Cipp c left join c.ordem o"
                + " where c.dataInspecao between :dataInicial and :dataFinal and c.empresa = :empresa order by " + ordenacao.replace("c.ordem.", "o."))
                .setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal).setEntity("empresa", empresa).list();
    }

    /**
     * The certificates already issued for the service order "idOrdemServico".
     */
    public List<Cipp> findDuplicidadeOSCipp(CoreRequestContext request) {
        Long idOrdemServico = (Long) request.getAttribute("idOrdemServico");
        return CoreBdUtil.getInstance().getSession().createQuery("from Cipp c where c.ordem.identificador = :id order by c.identificador")
                .setLong("id", idOrdemServico).list();
    }

    /**
     * How many certificates of the company of the disuse "inutilizacao" have their number within
     * its range.
     */
    public Long countCippNumeracao(CoreRequestContext request) {
        InutilizacaoCipp vo = (InutilizacaoCipp) request.getAttribute("inutilizacao");
        return (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(c) from Cipp c where c.empresa = :empresa"
                + " and c.nrCpp between :inicial and :final").setEntity("empresa", vo.getEmpresa())
                .setLong("inicial", vo.getNumeroInicial()).setLong("final", vo.getNumeroFinal()).uniqueResult();
    }

    /**
     * How many other disuses of the company overlap the range of the disuse "inutilizacao".
     */
    public Long countInutCippNumeracao(CoreRequestContext request) {
        InutilizacaoCipp vo = (InutilizacaoCipp) request.getAttribute("inutilizacao");
        return (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(i) from InutilizacaoCipp i where i.empresa = :empresa"
                + " and i.numeroInicial <= :final and i.numeroFinal >= :inicial and i.identificador <> :id").setEntity("empresa", vo.getEmpresa())
                .setLong("inicial", vo.getNumeroInicial()).setLong("final", vo.getNumeroFinal())
                .setLong("id", vo.getIdentificador() != null ? vo.getIdentificador() : 0L).uniqueResult();
    }

    /**
     * The number that a new certificate of the company ("EMPRESA") takes in the numbering control
     * ("CONTROLE"): the next after the company's highest within the control's range, or the
     * range's first, past the ranges the company voided; null when the range is used up.
     */
    public Long proximoNumeroCipp(CoreRequestContext request) {
        ControleNumeracaoInsp controle = (ControleNumeracaoInsp) request.getAttribute("CONTROLE");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        Session s = CoreBdUtil.getInstance().getSession();
        Long maior = (Long) s.createQuery("select max(c.nrCpp) from Cipp c where c.empresa = :empresa and c.nrCpp between :inicial and :final")
                .setEntity("empresa", empresa).setLong("inicial", controle.getNrInicial()).setLong("final", controle.getNrFinal()).uniqueResult();
        Long numero = maior == null ? controle.getNrInicial() : maior + 1;
        Long fim;
        while ((fim = (Long) s.createQuery("select max(i.numeroFinal) from InutilizacaoCipp i where i.empresa = :empresa"
                + " and i.numeroInicial <= :numero and i.numeroFinal >= :numero").setEntity("empresa", empresa).setLong("numero", numero).uniqueResult()) != null) {
            numero = fim + 1;
        }
        return numero <= controle.getNrFinal() ? numero : null;
    }
}
