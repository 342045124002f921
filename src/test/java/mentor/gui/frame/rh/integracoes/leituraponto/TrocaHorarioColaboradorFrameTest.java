/*
 * Saves two work schedules, a person and an employee on the old schedule in one unit of work, then
 * opens the schedule-change screen. It fills a change from the old schedule to the new one,
 * confirms it, and reads the saved change and the employee back to check which schedule each one
 * points to. Every object saved for the test goes into `criados`, newest first. The finally block
 * deletes the saved change, then those objects in that order, and clears StaticObjects again.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TrocaHorarioColaborador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A change of work schedule saved from its screen: the employee takes the new schedule, the
 * change keeps the one he had.
 */
public class TrocaHorarioColaboradorFrameTest {

    @Test
    public void trocaDeHorarioPassaOColaboradorAoNovoHorario() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        // executeWork returns what the lambda returns; the array carries the company, employee,
        // old schedule and new schedule, in that order, to the screen code below.
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            // The logged company is read again by its id in this session, so the employee refers
            // to an instance of the same session.
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            HorarioTrabalho antigo = new HorarioTrabalho();
            antigo.setDescricao("Turno troca A");
            HorarioTrabalho novo = new HorarioTrabalho();
            novo.setDescricao("Turno troca B");
            Pessoa p = new Pessoa();
            p.setNome("Colaborador Troca Horario");
            Colaborador c = new Colaborador();
            c.setPessoa(p);
            c.setEmpresa(empresa);
            c.setHorarioTrabalho(antigo);
            // The schedules and the person are saved before the employee that refers to them.
            // add(0, o) puts the newest first, so the cleanup deletes the employee before what it
            // refers to.
            for (Object o : Arrays.asList(antigo, novo, p, c)) {
                s.save(o);
                criados.add(0, o);
            }
            return new Object[]{empresa, c, antigo, novo};
        });
        StaticObjects.clear();
        // A one-element array lets the lambdas store the id, since a lambda can only capture
        // effectively final locals.
        Long[] id = new Long[1];
        try {
            TrocaHorarioColaboradorFrame tela = abrir(TrocaHorarioColaboradorFrame.class);
            naEdt(() -> {
                tela.newAction();
                TrocaHorarioColaborador vo = new TrocaHorarioColaborador();
                vo.setEmpresa((Empresa) dados[0]);
                vo.setDataCadastro(new Date());
                vo.setColaborador((Colaborador) dados[1]);
                vo.setHorarioAnterior((HorarioTrabalho) dados[2]);
                vo.setHorarioTrabalho((HorarioTrabalho) dados[3]);
                vo.setDataInicio(new GregorianCalendar(2024, 6, 1).getTime());
                tela.setCurrentObject(vo);
                // Round-trips the object through the screen's fields, so what isValidBeforeSave
                // checks and confirmAction saves is what the screen holds.
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
            });
            // The id is read from the screen's object after the confirm. If the test fails before
            // this point, the id stays null and the finally block skips that delete.
            id[0] = ((TrocaHorarioColaborador) tela.getCurrentObject()).getIdentificador();
            CoreBdUtil.getInstance().executeWork(s -> {
                TrocaHorarioColaborador salva = s.get(TrocaHorarioColaborador.class, id[0]);
                assertEquals("Turno troca A", salva.getHorarioAnterior().getDescricao());
                Colaborador c = s.get(Colaborador.class, ((Colaborador) dados[1]).getIdentificador());
                assertEquals("Turno troca B", c.getHorarioTrabalho().getDescricao());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Null when the change never got an id.
                if (id[0] != null) {
                    s.delete(s.get(TrocaHorarioColaborador.class, id[0]));
                }
                // Flushing sends the change's delete before the deletes of the employee and
                // schedules it refers to.
                s.flush();
                for (Object o : criados) {
                    // merge gives an instance of this session for each object from the first unit
                    // of work, which delete then removes.
                    s.delete(s.merge(o));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }
}
