package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;

import java.util.Date;
import java.util.List;

/**
 * The EFD-Reinf pre-events: what is to be sent for a registration (R-1000) before it goes in a lot.
 */
public interface ServiceReinfPreEvento {

    /**
     * After a registration is saved: an inclusion pre-event (production environment) the first
     * time, a change pre-event afterwards. Returns the registration.
     */
    Object criarPreEventos(Object objeto, Usuario usuario, Empresa empresa);

    /**
     * A change (rectification) pre-event of the registration in the environment ("1" production,
     * "2" restricted) for the validity given.
     */
    void criarPreEventosAlteracaoRetificacao(Object objeto, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade)
            throws ExceptionObjectNotFound;

    /**
     * An exclusion pre-event of the registration in the environment for the validity given.
     */
    void criarPreEventosExclusao(R1000 r1000, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade) throws ExceptionObjectNotFound;

    /**
     * The pre-events of the companies of the group in the environment.
     */
    List<ReinfPreEvento> findTodosEventosProducaoRestrita(GrupoEmpresa grupo, Object ambiente);

    void delete(List<ReinfPreEvento> preEventos);
}
