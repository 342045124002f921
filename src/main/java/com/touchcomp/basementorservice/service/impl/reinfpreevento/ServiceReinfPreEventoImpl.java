/*
 * Records pre-events for Reinf R1000 records, and lists and removes them. Each creation call
 * builds one ReinfPreEvento through novo, tagged with an event type (inclusion, alteration or
 * exclusion), an environment, a validity range, a company and a user, and persists it with
 * saveOrUpdate. The alteration and exclusion paths first reload the R1000 through registro, so the
 * company comes from the stored record. Deletion runs inside one executeWork session and unlinks
 * the ReinfEvento rows before deleting each pre-event.
 */
package com.touchcomp.basementorservice.service.impl.reinfpreevento;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;

import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceReinfPreEventoImpl extends ServiceGenericImpl implements ServiceReinfPreEvento {

    @Override
    public Object criarPreEventos(Object objeto, Usuario usuario, Empresa empresa) {
        R1000 r1000 = (R1000) objeto;
        // The count is taken before the new pre-event is saved. The first call for an R1000 finds
        // 0 and records an inclusion; every later call finds at least 1 and records an alteration.
        Long anteriores = first("select count(p) from ReinfPreEvento p where p.r1000 = :r1000", Long.class, "r1000", r1000);
        short tipo = anteriores == null || anteriores == 0 ? EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value : EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value;
        // The environment is always the production constant here, and validity starts at the
        // record's own start date with no end. The company is the one passed in, not the record's
        // own.
        saveOrUpdate(novo(r1000, empresa, usuario, tipo, ConstantsESocial.EVENTO_PRODUCAO, r1000.getInicioValidade(), null));
        return r1000;
    }

    @Override
    public void criarPreEventosAlteracaoRetificacao(Object objeto, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade)
            throws ExceptionObjectNotFound {
        R1000 r1000 = registro(objeto);
        saveOrUpdate(novo(r1000, r1000.getEmpresa(), usuario, EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value, ambiente(ambiente), inicioValidade, fimValidade));
    }

    @Override
    public void criarPreEventosExclusao(R1000 r1000, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade) throws ExceptionObjectNotFound {
        R1000 r = registro(r1000);
        saveOrUpdate(novo(r, r.getEmpresa(), usuario, EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value, ambiente(ambiente), inicioValidade, fimValidade));
    }

    private R1000 registro(Object objeto) throws ExceptionObjectNotFound {
        // Anything that is not an R1000 maps to null, and an R1000 is reloaded by its
        // identificador. Both a wrong type and a missing row therefore end in
        // ExceptionObjectNotFound.
        R1000 r = objeto instanceof R1000 ? get(R1000.class, ((R1000) objeto).getIdentificador()) : null;
        if (r == null) {
            throw new ExceptionObjectNotFound("Registro do evento Reinf não encontrado.");
        }
        return r;
    }

    private static Short ambiente(String ambiente) {
        // Short.valueOf throws NumberFormatException for non-numeric text. Null passes through and
        // leaves the pre-event without an environment.
        return ambiente != null ? Short.valueOf(ambiente) : null;
    }

    private static ReinfPreEvento novo(R1000 r1000, Empresa empresa, Usuario usuario, short tipo, Short ambiente, Date inicio, Date fim) {
        ReinfPreEvento p = new ReinfPreEvento();
        p.setR1000(r1000);
        p.setEmpresa(empresa);
        p.setUsuario(usuario);
        p.setTipoEvento(tipo);
        p.setIdentificacaoAmbiente(ambiente);
        p.setDataInicioValidade(inicio);
        p.setDataFimVal(fim);
        return p;
    }

    @Override
    public List<ReinfPreEvento> findTodosEventosProducaoRestrita(GrupoEmpresa grupo, Object ambiente) {
        return list("from ReinfPreEvento p where p.empresa.empresaDados.grupoEmpresa = :grupo and p.identificacaoAmbiente = :ambiente",
                ReinfPreEvento.class, "grupo", grupo, "ambiente", Short.valueOf(String.valueOf(ambiente)));
    }

    @Override
    public void delete(List<ReinfPreEvento> preEventos) {
        executeWork(s -> {
            // The lots already sent keep their events (receipt and status); only the link to the pre-event goes.
            preEventos.forEach(p -> {
                s.createQuery("update ReinfEvento e set e.preEvento = null where e.preEvento.identificador = :id").setParameter("id", p.getIdentificador()).executeUpdate();
                // merge attaches the pre-event to this session before delete. The update runs
                // first, so no ReinfEvento is left pointing at the deleted row.
                s.delete(s.merge(p));
            });
            return null;
        });
    }
}
