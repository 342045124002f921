/*
 * Service actions for work schedules, each reading its inputs from named attributes of a
 * CoreRequestContext and handing them to a DAO. The two reads return lists, one for a company and
 * one for the time-clock label print filters. Deleting a schedule first detaches and deletes the
 * eSocial pre-events of its info records, so none still point at them. Saving a history entry
 * copies its schedule onto the colaborador before persisting, and deleting one puts back the
 * previous schedule. Each public String constant holds the name of one of these methods.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Serviço Responsavel pelo CRUD de "HorarioTrabalho"
 *
 */
public class ServiceHorarioTrabalho extends Service {

    private Logger logger = Logger.getLogger(ServiceHorarioTrabalho.class);
    public static final String GET_HORARIO_TRABALHO_COLABORADOR = "getHorarioTrabalhoColaborador";
    public static final String IMPRIMIR_ETIQUETA_PONTO = "imprimirEtiquetaPonto";
    public static final String EXCLUSAO_HORARIO_TRABALHO = "exclusaoHorarioTrabalho";
    public static final String SALVAR_HISTORICO_HORARIO_TRABALHO_COLABORADOR = "salvarHistoricoHorarioColaborador";
    public static final String EXCLUIR_HISTORICO_HORARIO = "excluirHistoricoHorario";

    /**
     * Returns what the DAO yields for the company id in the "empresa" attribute; the cast throws
     * ClassCastException if that attribute holds anything other than a Long or null.
     */
    public List getHorarioTrabalhoColaborador(CoreRequestContext request) {
        Long empresa = (Long) request.getAttribute("empresa");
        return (List) DAOFactory.getInstance().getHorarioTrabalhoDAO().getHorarioTrabalhoColaborador(empresa);
    }

    public List imprimirEtiquetaPonto(CoreRequestContext request) {
        // All ten attributes are cast and passed unchanged to the DAO query, with ordenacao read
        // as an Integer and the others as Date or Long; the order of arguments there differs from
        // the order they are read here, so empresa goes last.
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Long idTipoColaborador = (Long) request.getAttribute("TIPO_COLABORADOR");
        Long filtrarColaborador = (Long) request.getAttribute("FILTRAR_COLABORADOR");
        Long idColaboradorInicial = (Long) request.getAttribute("ID_COLABORADOR_INICIAL");
        Long idColaboradorFinal = (Long) request.getAttribute("ID_COLABORADOR_FINAL");
        Long filtrarCentroCusto = (Long) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        Long centrocusto = (Long) request.getAttribute("CENTRO_CUSTO");
        Long empresa = (Long) request.getAttribute("empresa");
        Integer ordenacao = (Integer) request.getAttribute("ordenacao");

        List l = (List) DAOFactory.getInstance().getHorarioTrabalhoDAO().getColaboradorImpresaoPonto(
                dataInicial, dataFinal, idTipoColaborador, filtrarColaborador, idColaboradorInicial,
                idColaboradorFinal, filtrarCentroCusto, centrocusto, ordenacao, empresa
        );
        return l;
    }

    public void exclusaoHorarioTrabalho(CoreRequestContext request)
            throws ExceptionDatabase {
        // vo.getEsocCadastroHorario() must not be null. When it has a single info record, only
        // that record's pre-events are cleared; otherwise every record in getListaHorario is
        // walked.
        HorarioTrabalho vo = (HorarioTrabalho) request.getAttribute("vo");
        if (vo.getEsocCadastroHorario().getInfoHorario() != null) {
            InfoHorarioTrabalho infoHorario = vo.getEsocCadastroHorario().getInfoHorario();
            if (!infoHorario.getPreEventosEsocial().isEmpty()) {
                List<EsocPreEvento> eventos = infoHorario.getPreEventosEsocial();
                // The record gets a fresh empty list while the loop walks the old one kept in
                // eventos. Each event's back-reference is nulled before its delete, so neither
                // side still refers to the other.
                infoHorario.setPreEventosEsocial(new ArrayList());
                for (EsocPreEvento e : eventos) {
                    e.setInfoHorario(null);
                    CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(e);
                }
            }

            // Only after the pre-events are gone is vo itself passed to delete; the other branch
            // ends the same way.
            CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().delete(vo);
        } else {
            for (InfoHorarioTrabalho infoHorario : vo.getEsocCadastroHorario().getListaHorario()) {
                if (!infoHorario.getPreEventosEsocial().isEmpty()) {
                    List<EsocPreEvento> eventos = infoHorario.getPreEventosEsocial();
                    infoHorario.setPreEventosEsocial(new ArrayList());
                    for (EsocPreEvento e : eventos) {
                        e.setInfoHorario(null);
                        CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(e);
                    }
                }
            }

            CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().delete(vo);
        }
    }

    public Object salvarHistoricoHorarioColaborador(CoreRequestContext request) throws ExceptionDatabase {
        HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) request.getAttribute("vo");
        // The colaborador's current schedule is set to the entry's schedule before saveOrUpdate,
        // and the saved instance returned by the DAO replaces vo and goes back to the caller.
        vo.getColaborador().setHorarioTrabalho(vo.getHorarioTrabalho());

        vo = (HistoricoHorarioColaborador) CoreDAOFactory.getInstance().getDAOHorarioTrabalho().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Removing a history entry restores the colaborador's previous schedule, which may be null.
     * The entry is deleted first, and taken out of the colaborador's history, which the save
     * cascades to; the colaborador is saved afterwards.
     */
    public void excluirHistoricoHorario(CoreRequestContext request) throws ExceptionDatabase {
        HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) request.getAttribute("vo");
        Colaborador colaborador = vo.getColaborador();

        HorarioTrabalho h = vo.getHorarioAnterior();
        colaborador.setHorarioTrabalho(h);

        CoreDAOFactory.getInstance().getDAOHistoricoHorarioColaborador().delete(vo);
        colaborador.getHistoricoHorario().remove(vo);
        CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
    }
}
