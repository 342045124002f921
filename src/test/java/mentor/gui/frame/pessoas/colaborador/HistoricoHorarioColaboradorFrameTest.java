/*
 * Tests the schedule history screen's delete and confirm actions against records saved in the
 * database. Each test saves its schedules, an empty complement, a person and a collaborator in one
 * executeWork, returning them in an array whose positions are read later. Screen calls run inside
 * naEdt. Results are read back after session.clear(), so values come from the database. Each
 * finally block removes the collaborator's history with one HQL delete, then the collaborator, the
 * person, the complement and the schedules.
 */
package mentor.gui.frame.pessoas.colaborador;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.junit.Test;

/**
 * A collaborator's schedule history deleted from its screen, as the toolbar's delete does: an
 * entry with a later one is refused; the latest goes and gives the collaborator back the
 * schedule it replaced.
 */
public class HistoricoHorarioColaboradorFrameTest {

    @Test
    public void exclusaoDoUltimoDevolveOHorarioAnterior() throws Exception {
        TelasTeste.entrar();
        // The suffix keeps descriptions and names from clashing with rows left by earlier runs.
        String sufixo = String.valueOf(System.nanoTime());
        // Everything is saved in one unit of work. The array order (collaborator, January entry,
        // February entry, first schedule, second schedule) is what r[0] to r[4] rely on here and
        // in the cleanup.
        Object[] r = CoreBdUtil.getInstance().executeWork(s -> {
            HorarioTrabalho primeiro = new HorarioTrabalho();
            primeiro.setDescricao("PRIMEIRO " + sufixo);
            s.save(primeiro);
            HorarioTrabalho segundo = new HorarioTrabalho();
            segundo.setDescricao("SEGUNDO " + sufixo);
            s.save(segundo);
            Complemento complemento = new Complemento();
            s.save(complemento);
            Pessoa p = new Pessoa();
            p.setNome("HORARIOS " + sufixo);
            p.setComplemento(complemento);
            s.save(p);
            Colaborador c = new Colaborador();
            c.setPessoa(p);
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            // The collaborator starts on the second schedule, the one set by the February entry,
            // which is the latest.
            c.setHorarioTrabalho(segundo);
            // historico appends to this list, so it must exist before the entries are built.
            c.setHistoricoHorario(new ArrayList<>());
            s.save(c);
            // GregorianCalendar counts months from zero, so month 0 is January and 1 is February.
            // The January entry has no previous schedule; the February one records the first
            // schedule as its previous one.
            HistoricoHorarioColaborador janeiro = historico(c, null, primeiro, new GregorianCalendar(2031, 0, 1).getTime());
            HistoricoHorarioColaborador fevereiro = historico(c, primeiro, segundo, new GregorianCalendar(2031, 1, 1).getTime());
            s.save(janeiro);
            s.save(fevereiro);
            return new Object[]{c, janeiro, fevereiro, primeiro, segundo};
        });
        Colaborador colaborador = (Colaborador) r[0];
        HistoricoHorarioColaborador janeiro = (HistoricoHorarioColaborador) r[1];
        HistoricoHorarioColaborador fevereiro = (HistoricoHorarioColaborador) r[2];
        HistoricoHorarioColaboradorFrame tela = abrir(HistoricoHorarioColaboradorFrame.class);
        try {
            // Deleting the January entry must raise ExceptionService out of naEdt because a later
            // February entry exists. fail() is reached only if no exception comes.
            try {
                naEdt(() -> {
                    tela.setColaborador(colaborador);
                    tela.setCurrentObject(janeiro);
                    tela.deleteAction();
                });
                fail("Excluido o horario com outro posterior");
            } catch (ExceptionService ex) {
                assertEquals("Existem Historicos de Horario posterior a esta data.", ex.getMessage());
            }
            // The February entry is the latest, so its deletion is expected to succeed.
            naEdt(() -> {
                tela.setCurrentObject(fevereiro);
                tela.deleteAction();
            });
            CoreBdUtil.getInstance().executeWork(s -> {
                // Clearing the session forces the gets below to read the database and not objects
                // cached in this session.
                s.clear();
                assertNull(s.get(HistoricoHorarioColaborador.class, fevereiro.getIdentificador()));
                // After the deletion, the collaborator must be back on the first schedule, which
                // the deleted entry held as its previous schedule.
                assertEquals(((HorarioTrabalho) r[3]).getIdentificador(), s.get(Colaborador.class, colaborador.getIdentificador()).getHorarioTrabalho().getIdentificador());
                return null;
            });
        } finally {
            // The bulk HQL delete removes whatever history is left, such as the January entry or
            // an entry left by a failed step. The rows that point at the collaborator go before
            // it, and the collaborator goes before its person and complement.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                s.createQuery("delete from HistoricoHorarioColaborador h where h.colaborador.identificador = :c").setParameter("c", colaborador.getIdentificador()).executeUpdate();
                Colaborador c = s.get(Colaborador.class, colaborador.getIdentificador());
                s.delete(c);
                s.delete(c.getPessoa());
                s.delete(c.getPessoa().getComplemento());
                s.delete(s.get(HorarioTrabalho.class, ((HorarioTrabalho) r[3]).getIdentificador()));
                s.delete(s.get(HorarioTrabalho.class, ((HorarioTrabalho) r[4]).getIdentificador()));
                return null;
            });
        }
    }

    /**
     * A new entry saved from the screen, as its save does: the history holds it and the
     * collaborator works the new schedule from then on.
     */
    @Test
    public void novoHorarioPassaAoColaborador() throws Exception {
        TelasTeste.entrar();
        String sufixo = String.valueOf(System.nanoTime());
        Object[] r = CoreBdUtil.getInstance().executeWork(s -> {
            HorarioTrabalho antigo = new HorarioTrabalho();
            antigo.setDescricao("ANTIGO " + sufixo);
            s.save(antigo);
            HorarioTrabalho novo = new HorarioTrabalho();
            novo.setDescricao("NOVO " + sufixo);
            s.save(novo);
            Complemento complemento = new Complemento();
            s.save(complemento);
            Pessoa p = new Pessoa();
            p.setNome("NOVO HORARIO " + sufixo);
            p.setComplemento(complemento);
            s.save(p);
            Colaborador c = new Colaborador();
            c.setPessoa(p);
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setHorarioTrabalho(antigo);
            c.setHistoricoHorario(new ArrayList<>());
            s.save(c);
            return new Object[]{c, antigo, novo};
        });
        Colaborador colaborador = (Colaborador) r[0];
        HorarioTrabalho novo = (HorarioTrabalho) r[2];
        // The March entry (month 2 counted from zero) is built but not saved. Only confirmAction
        // on the screen can store it, with the old schedule as its previous one.
        HistoricoHorarioColaborador marco = historico(colaborador, (HorarioTrabalho) r[1], novo, new GregorianCalendar(2031, 2, 1).getTime());
        HistoricoHorarioColaboradorFrame tela = abrir(HistoricoHorarioColaboradorFrame.class);
        try {
            naEdt(() -> {
                tela.setColaborador(colaborador);
                tela.setCurrentObject(marco);
                tela.confirmAction();
            });
            // Reads through a cleared session, so the list and the current schedule come from what
            // was stored.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                Colaborador salvo = s.get(Colaborador.class, colaborador.getIdentificador());
                assertEquals(novo.getIdentificador(), salvo.getHorarioTrabalho().getIdentificador());
                // Exactly one entry is expected: the one saved by confirmAction.
                assertEquals(1, salvo.getHistoricoHorario().size());
                assertEquals(novo.getIdentificador(), salvo.getHistoricoHorario().get(0).getHorarioTrabalho().getIdentificador());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                // The HQL delete also removes the entry the screen saved, which the test never
                // holds by id.
                s.createQuery("delete from HistoricoHorarioColaborador h where h.colaborador.identificador = :c").setParameter("c", colaborador.getIdentificador()).executeUpdate();
                Colaborador c = s.get(Colaborador.class, colaborador.getIdentificador());
                s.delete(c);
                s.delete(c.getPessoa());
                s.delete(c.getPessoa().getComplemento());
                s.delete(s.get(HorarioTrabalho.class, ((HorarioTrabalho) r[1]).getIdentificador()));
                s.delete(s.get(HorarioTrabalho.class, novo.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * Builds an entry without saving it. The date is used for both the period and the registration
     * date, and the entry is appended to the collaborator's list so the in-memory history matches.
     * The list must not be null.
     */
    private static HistoricoHorarioColaborador historico(Colaborador c, HorarioTrabalho anterior, HorarioTrabalho horario, Date periodo) {
        HistoricoHorarioColaborador h = new HistoricoHorarioColaborador();
        h.setColaborador(c);
        h.setHorarioAnterior(anterior);
        h.setHorarioTrabalho(horario);
        h.setPeriodo(periodo);
        h.setDataCadastro(periodo);
        c.getHistoricoHorario().add(h);
        return h;
    }
}
