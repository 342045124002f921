package com.touchcomp.basementorlogacoes.service.interfaces;

import com.touchcomp.basementorlogacoes.model.Log;

import java.util.Date;
import java.util.List;

public interface ServiceLogAcoes {

    /**
     * The logs of the resource, each filter applied only when its flag is set, oldest first.
     */
    List<Log> getLogs(boolean filtrarData, Date dataInicial, Date dataFinal, boolean filtrarUsuario, Long idUsuario,
            boolean filtrarRegistro, String idRegistro, String recurso);

    Log saveOrUpdate(Log log);
}
