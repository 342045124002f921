package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;

import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The invoicing of the rental calculations.
 */
public class ServiceApuracaoLocacao extends Service {

    public static final String GERAR_RPS_UNICO = "gerarRPSUnico";

    /**
     * One RPS for the whole group of "grupoApuracao".
     */
    public GrupoApuracaoLocacao gerarRPSUnico(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos {
        return new UtilGerarRPSLocacao().gerarRPSUnico((GrupoApuracaoLocacao) request.getAttribute("grupoApuracao"),
                (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFatNFSe"), (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                (OpcoesLocacao) request.getAttribute("opcoesLocacao"));
    }

    /**
     * One rental contract note for the whole group of "grupoApuracao", numbered after the
     * company's last one; a group that already has its note keeps it. The group is saved with it.
     */
    public GrupoApuracaoLocacao gerarNotaUnica(CoreRequestContext request) throws ExceptionService {
        GrupoApuracaoLocacao grupo = (GrupoApuracaoLocacao) request.getAttribute("grupoApuracao");
        if (grupo.getNota() == null) {
            Session s = CoreBdUtil.getInstance().getSession();
            Long ultimo = (Long) s.createQuery("select max(n.numero) from NotaContratoLocacao n where n.empresa = :empresa")
                    .setParameter("empresa", grupo.getEmpresa()).uniqueResult();
            NotaContratoLocacao nota = new NotaContratoLocacao();
            nota.setEmpresa(grupo.getEmpresa());
            nota.setNumero(ultimo == null ? 1L : ultimo + 1);
            s.save(nota);
            grupo.setNota(nota);
        }
        return (GrupoApuracaoLocacao) simpleSave(CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao(), grupo);
    }

    /**
     * Frees the group's calculations and removes the group; nothing remains on the screen.
     */
    public Object deleteGrupoApuracao(CoreRequestContext request) throws ExceptionService {
        GrupoApuracaoLocacao grupo = (GrupoApuracaoLocacao) request.getAttribute("grupoApuracao");
        for (ApuracaoLocacaoContrato a : grupo.getApuracaoLocacaoContrato()) {
            a.setGrupoApuracao(null);
            simpleSave(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato(), a);
        }
        // The calculations stay: they leave the group's list before the removal cascades over it.
        grupo.getApuracaoLocacaoContrato().clear();
        simpleDelete(CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao(), grupo);
        return null;
    }

    /**
     * The calculation of "idApuracaoLocacaoContrato" when it already has an RPS or a rental note.
     */
    public List getApuracaoContratoWithRpsOrNota(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoLocacaoContrato a where a.identificador = :id and (a.rps is not null or a.notaContratoLocacao is not null)")
                .setLong("id", (Long) request.getAttribute("idApuracaoLocacaoContrato")).list();
    }
}
