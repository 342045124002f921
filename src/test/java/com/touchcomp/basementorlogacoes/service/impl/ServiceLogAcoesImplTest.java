/*
 * Saves three logs of one resource through ServiceLogAcoesImpl on the log database. It then checks
 * getLogs with every filter off and with the user and record filters on. The resource name ends in
 * System.nanoTime(), so logs left by other runs do not count.
 */
package com.touchcomp.basementorlogacoes.service.impl;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementorlogacoes.ConfHibernateLogAcoes;
import com.touchcomp.basementorlogacoes.model.DetalheLog;
import com.touchcomp.basementorlogacoes.model.Log;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreURLDatabaseUtil;

import org.junit.Test;

/**
 * The users' action logs the log screen lists: those of a resource, filtered by user and by
 * record only when asked, each with the values it changed.
 */
public class ServiceLogAcoesImplTest {

    private static Log log(String recurso, Long idUsuario, String idRegistro, String valor) {
        Log l = new Log();
        l.setRecurso(recurso);
        l.setIdUsuario(idUsuario);
        l.setIdRegistro(idRegistro);
        l.setDataLog(new Date());
        l.setDescricao("Alteração");
        DetalheLog d = new DetalheLog();
        d.setDescricao("descricao");
        d.setValorAnterior("antes");
        d.setValor(valor);
        l.getDetalheLogs().add(d);
        return l;
    }

    @Test
    public void logsDoRecursoFiltrados() {
        // The log configuration gets its connection URL before the service is created and used.
        ConfHibernateLogAcoes.setUrlConexao(CoreURLDatabaseUtil.getURLLog());
        ServiceLogAcoesImpl service = new ServiceLogAcoesImpl();
        String recurso = "Recurso" + System.nanoTime();
        service.saveOrUpdate(log(recurso, 1L, "10", "a"));
        service.saveOrUpdate(log(recurso, 2L, "10", "b"));
        service.saveOrUpdate(log(recurso, 1L, "11", "c"));

        // With the date, user and record flags all false, only the resource filters, so all three
        // logs come back.
        assertEquals(3, service.getLogs(false, null, null, false, null, false, null, recurso).size());
        // User 1 together with record "10" matches only the first log, whose single detail has the
        // value "a".
        List<Log> doUsuario = service.getLogs(false, null, null, true, 1L, true, "10", recurso);
        assertEquals(1, doUsuario.size());
        assertEquals("a", doUsuario.get(0).getDetalheLogs().get(0).getValor());
        // The range runs from the epoch to one second after it, so logs dated now are all
        // excluded.
        assertEquals(0, service.getLogs(true, new Date(0), new Date(1000), false, null, false, null, recurso).size());
    }
}
